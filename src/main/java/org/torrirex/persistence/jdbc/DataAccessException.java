package org.torrirex.persistence.jdbc;

/**
 * Exception thrown when data cannot be read or written.
 */
public class DataAccessException extends JdbcException {

	public DataAccessException() {
		super();
	}

	public DataAccessException(String message) {
		super(message);
	}

	public DataAccessException(Throwable cause) {
		super(cause);
	}

	public DataAccessException(String message, Throwable cause) {
		super(message, cause);
	}

}
