/*
 * DataAccessException subtype for a result whose row count differs from what the caller expected;
 * its constructors only forward an optional message and cause.
 */
package org.torrirex.persistence.jdbc;

public class IncorrectResultSizeDataAccessException extends DataAccessException {
	public IncorrectResultSizeDataAccessException() {
		super();
	}

	public IncorrectResultSizeDataAccessException(String message) {
		super(message);
	}

	public IncorrectResultSizeDataAccessException(Throwable cause) {
		super(cause);
	}

	public IncorrectResultSizeDataAccessException(String message, Throwable cause) {
		super(message, cause);
	}
}
