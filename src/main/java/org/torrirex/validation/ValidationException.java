package org.torrirex.validation;

/**
 * Exception thrown when a validation cannot be run.
 */
public class ValidationException extends RuntimeException {

	public ValidationException() {
		super();
	}

	public ValidationException(String message) {
		super(message);
	}

	public ValidationException(Throwable cause) {
		super(cause);
	}

	public ValidationException(String message, Throwable cause) {
		super(message, cause);
	}

}
