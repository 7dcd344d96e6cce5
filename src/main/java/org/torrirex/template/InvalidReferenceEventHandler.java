package org.torrirex.template;

/**
 * Handler for service tools and other classes that access missing references
 * and methods.
 *
 */
public interface InvalidReferenceEventHandler {

	/**
	 * Called when an invalid reference is found on a get request.
	 *
	 * @param context
	 *            template context
	 * @param reference
	 *            invalid reference
	 * @param target
	 *            target object (may be null)
	 * @param member
	 *            invalid reference member
	 * @param info
	 *            template information
	 * @return replacement result (may be null)
	 */
	Object invalidGetMethod(TemplateContext context, String reference, Object target, String member,
			TemplateInfo info);

	/**
	 * Called when an invalid reference is found on a set request.
	 *
	 * @param context
	 *            template context
	 * @param reference
	 *            invalid reference
	 * @param member
	 *            invalid reference member
	 * @param info
	 *            template information
	 * @return true of the set request must be aborted
	 */
	boolean invalidSetMethod(TemplateContext context, String reference,
			String member, TemplateInfo info);

	/**
	 * Called when an invalid method is executed against any object.
	 *
	 * @param context
	 *            template context
	 * @param method
	 *            method that was invoked
	 * @param target
	 *            target object
	 * @param member
	 *            invalid reference member
	 * @param info
	 *            template information
	 * @return replacement result (may be null)
	 */
	Object invalidMethod(TemplateContext context, String method, Object target,
			String member, TemplateInfo info);
}
