package org.torrirex.template;

/**
 * Handler for evaluation of references inserted in template output.
 *
 */
public interface ReferenceInsertionEventHandler {

	/**
	 * Called to modify references inserted in text.
	 *
	 * @param context
	 *            template context
	 * @param reference
	 *            reference expression
	 * @param value
	 *            value that was inserted
	 * @return result (may be null)
	 */
	Object referenceInsert(TemplateContext context, String reference, Object value);
}
