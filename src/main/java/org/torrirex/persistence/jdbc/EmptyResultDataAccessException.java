/*
 * DataAccessException subtype for a query that produced no result; its constructors only forward
 * an optional message and cause.
 */
package org.torrirex.persistence.jdbc;

public class EmptyResultDataAccessException extends DataAccessException {
	public EmptyResultDataAccessException() {
		super();
	}

	public EmptyResultDataAccessException(String message) {
		super(message);
	}

	public EmptyResultDataAccessException(Throwable cause) {
		super(cause);
	}

	public EmptyResultDataAccessException(String message, Throwable cause) {
		super(message, cause);
	}
}
