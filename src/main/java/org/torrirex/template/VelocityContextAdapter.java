/*
 * Lets Velocity read and write a TemplateContext, so values a template sets land in it, and
 * function directives get it back through getTemplateContext.
 */
package org.torrirex.template;

import org.apache.velocity.context.AbstractContext;

/**
 * Velocity context over a {@link TemplateContext}.
 *
 */
class VelocityContextAdapter extends AbstractContext {

	private final TemplateContext context;

	VelocityContextAdapter(TemplateContext context) {
		this.context = context;
	}

	TemplateContext getTemplateContext() {
		return context;
	}

	@Override
	public Object internalGet(String key) {
		return context.get(key);
	}

	@Override
	public Object internalPut(String key, Object value) {
		// The context's put returns the context itself, not the old value, so the previous value
		// is read first in order to return it.
		Object old = context.get(key);
		context.put(key, value);
		return old;
	}

	@Override
	public boolean internalContainsKey(String key) {
		return context.containsKey(key);
	}

	@Override
	public String[] internalGetKeys() {
		return context.getKeys();
	}

	@Override
	public Object internalRemove(String key) {
		return context.remove(key);
	}
}
