package org.torrirex.template;

/**
 * Wrapping context for template merging.
 *
 */
public interface TemplateContext {

	/**
	 * Gets a value for the context with the given key.
	 *
	 * @param key
	 *            context key
	 * @return object that matches the given id or null
	 */
	Object get(String key);

	/**
	 * Adds an item to the context.
	 *
	 * @param id
	 *            item id
	 * @param object
	 *            item object
	 * @return reference to this context
	 */
	TemplateContext put(String id, Object object);

	/**
	 * Removes an item from the context.
	 *
	 * @param key
	 *            item key
	 * @return removed item
	 */
	Object remove(String key);

	/**
	 * Checks if context contains a reference with an object mapped to the given key.
	 *
	 * @param key
	 *            item key
	 * @return true if context contains object for the given key
	 */
	boolean containsKey(String key);

	/**
	 * Gets the keys included in the template context.
	 *
	 * @return an array built with all key elements
	 */
	String[] getKeys();

	/**
	 * Sets the reference insertion event handler.
	 *
	 * @param referenceInsertionEventHandler
	 *            reference insertion event handler
	 */
	void setReferenceInsertionEventHandler(ReferenceInsertionEventHandler referenceInsertionEventHandler);

	/**
	 * Gets the reference insertion event handler.
	 *
	 * @return the reference insertion event handler
	 */
	ReferenceInsertionEventHandler getReferenceInsertionEventHandler();
}
