/*
 * Unchecked exception for template load, parse or merge failures; merge rethrows one found as a
 * Velocity exception's cause.
 */
package org.torrirex.template;

/**
 * Base exception of the templates; unchecked.
 */
public class TemplateException extends RuntimeException {

	public TemplateException() {
		super();
	}

	public TemplateException(String message) {
		super(message);
	}

	public TemplateException(Throwable cause) {
		super(cause);
	}

	public TemplateException(String message, Throwable cause) {
		super(message, cause);
	}

}
