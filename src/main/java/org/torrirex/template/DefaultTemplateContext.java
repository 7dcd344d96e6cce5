/*
 * Holds template values in an insertion-ordered map, along with an optional reference insertion
 * handler; the composite context extends it, so its own values are looked up before those of the
 * added contexts.
 */
package org.torrirex.template;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Template context that keeps its values in a map.
 *
 */
public class DefaultTemplateContext implements TemplateContext {

	/**
	 * LinkedHashMap makes getKeys return keys in the order they were first put; putting an
	 * existing key again keeps its position.
	 */
	private final Map<String, Object> values = new LinkedHashMap<String, Object>();
	private ReferenceInsertionEventHandler referenceInsertionEventHandler;

	public Object get(String key) {
		return values.get(key);
	}

	public TemplateContext put(String id, Object object) {
		values.put(id, object);
		return this;
	}

	public Object remove(String key) {
		return values.remove(key);
	}

	public boolean containsKey(String key) {
		return values.containsKey(key);
	}

	public String[] getKeys() {
		return values.keySet().toArray(new String[values.size()]);
	}

	public void setReferenceInsertionEventHandler(ReferenceInsertionEventHandler referenceInsertionEventHandler) {
		this.referenceInsertionEventHandler = referenceInsertionEventHandler;
	}

	public ReferenceInsertionEventHandler getReferenceInsertionEventHandler() {
		return referenceInsertionEventHandler;
	}
}
