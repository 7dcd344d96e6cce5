/*
 * Signals failures tied to template contexts; each constructor hands its optional message and
 * cause straight to TemplateException, and the no-argument one passes neither.
 */
package org.torrirex.template;

/**
 * Exception for problems with template contexts.
 *
 */
public class TemplateContextException extends TemplateException {

	public TemplateContextException() {
	}

	public TemplateContextException(String message) {
		super(message);
	}

	public TemplateContextException(Throwable throwable) {
		super(throwable);
	}

	public TemplateContextException(String message, Throwable throwable) {
		super(message, throwable);
	}
}
