package org.torrirex.template;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Composite template context: values put into it are its own and are looked up first, then a
 * value is looked up in the added contexts, in the order they were added.
 *
 */
public class DefaultCompositeTemplateContext extends DefaultTemplateContext implements CompositeTemplateContext {

	private final List<TemplateContext> contexts = new CopyOnWriteArrayList<TemplateContext>();

	public void addContext(TemplateContext context) {
		contexts.add(context);
	}

	public void removeContext(TemplateContext context) {
		contexts.remove(context);
	}

	@Override
	public Object get(String key) {
		if (super.containsKey(key)) {
			return super.get(key);
		}
		for (TemplateContext context : contexts) {
			if (context.containsKey(key)) {
				return context.get(key);
			}
		}
		return null;
	}

	@Override
	public boolean containsKey(String key) {
		if (super.containsKey(key)) {
			return true;
		}
		for (TemplateContext context : contexts) {
			if (context.containsKey(key)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public String[] getKeys() {
		Set<String> keys = new LinkedHashSet<String>(List.of(super.getKeys()));
		for (TemplateContext context : contexts) {
			keys.addAll(List.of(context.getKeys()));
		}
		return keys.toArray(new String[keys.size()]);
	}
}
