/*
 * Unchecked base exception of the JDBC layer; its four constructors pass message and cause
 * unchanged to RuntimeException.
 */
package org.torrirex.persistence.jdbc;

/**
 * Base exception of the JDBC layer; unchecked.
 */
public class JdbcException extends RuntimeException {

	public JdbcException() {
		super();
	}

	public JdbcException(String message) {
		super(message);
	}

	public JdbcException(Throwable cause) {
		super(cause);
	}

	public JdbcException(String message, Throwable cause) {
		super(message, cause);
	}

}
