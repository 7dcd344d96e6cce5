/*
 * A bind-failure subtype of WebServerException whose constructors pass any message and cause
 * unchanged to the superclass.
 */
package org.torrirex.web;

/**
 * WebServerBindException
 *
 */
public class WebServerBindException extends WebServerException {

	public WebServerBindException() {
	}

	public WebServerBindException(String message) {
		super(message);
	}

	public WebServerBindException(Throwable cause) {
		super(cause);
	}

	public WebServerBindException(String message, Throwable cause) {
		super(message, cause);
	}

}
