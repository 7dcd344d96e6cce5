/*
 * DataAccessException subtype for data integrity violations; its four constructors only pass an
 * optional message and cause to the superclass.
 */
package org.torrirex.persistence.jdbc;

public class DataIntegrityViolationException extends DataAccessException {
	public DataIntegrityViolationException() {
		super();
	}

	public DataIntegrityViolationException(String message) {
		super(message);
	}

	public DataIntegrityViolationException(Throwable cause) {
		super(cause);
	}

	public DataIntegrityViolationException(String message, Throwable cause) {
		super(message, cause);
	}
}
