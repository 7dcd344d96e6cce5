package org.torrirex.template;

/**
 * Handler for template engine tools and other classes that access methods that
 * throw exceptions.
 *
 */
public interface MethodExceptionEventHandler {

	/**
	 * Called when a method call throws an exception.
	 *
	 * @param clazz
	 *            target object class
	 * @param method
	 *            method call
	 * @param throwable
	 *            exception that is thrown by the method call
	 * @return replacement result/object (may be null)
	 * @throws Exception
	 *             exception to replace one thrown in the method call
	 *             (<code>throwable</code>)
	 */
	Object methodException(Class clazz, String method, Throwable throwable) throws Exception;
}
