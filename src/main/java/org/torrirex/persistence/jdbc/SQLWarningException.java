/*
 * JdbcException subtype for SQL warnings; the constructor without arguments calls the superclass
 * default implicitly.
 */
package org.torrirex.persistence.jdbc;

public class SQLWarningException extends JdbcException {
	public SQLWarningException() {
	}

	public SQLWarningException(String message) {
		super(message);
	}

	public SQLWarningException(Throwable cause) {
		super(cause);
	}

	public SQLWarningException(String message, Throwable cause) {
		super(message, cause);
	}
}
