/*
 * Unchecked exception for web server failures; each constructor only forwards its message and
 * cause to RuntimeException.
 */
package org.torrirex.web;

/**
 * Base exception of the web server; unchecked.
 */
public class WebServerException extends RuntimeException {

	public WebServerException() {
		super();
	}

	public WebServerException(String message) {
		super(message);
	}

	public WebServerException(Throwable cause) {
		super(cause);
	}

	public WebServerException(String message, Throwable cause) {
		super(message, cause);
	}

}
