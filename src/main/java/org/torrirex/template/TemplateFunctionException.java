/*
 * Signals failures in template functions; each constructor hands its optional message and cause
 * straight to TemplateException, and the no-argument one passes neither.
 */
package org.torrirex.template;

/**
 * Exception for problems with template functions.
 *
 */
public class TemplateFunctionException extends TemplateException {

	public TemplateFunctionException() {
	}

	public TemplateFunctionException(String message) {
		super(message);
	}

	public TemplateFunctionException(Throwable throwable) {
		super(throwable);
	}

	public TemplateFunctionException(String message, Throwable throwable) {
		super(message, throwable);
	}
}
