/*
 * Unchecked exception for transaction failures. Each constructor only forwards its message and
 * cause to RuntimeException, so callers need no throws clause.
 */
package org.torrirex.transaction;

/**
 * Base exception of the transactions; unchecked.
 */
public class TransactionException extends RuntimeException {

	public TransactionException() {
		super();
	}

	public TransactionException(String message) {
		super(message);
	}

	public TransactionException(Throwable cause) {
		super(cause);
	}

	public TransactionException(String message, Throwable cause) {
		super(message, cause);
	}

}
