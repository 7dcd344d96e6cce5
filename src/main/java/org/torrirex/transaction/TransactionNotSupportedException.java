package org.torrirex.transaction;

/**
 * Exception thrown when transactions are not supported.
 *
 */
public class TransactionNotSupportedException extends TransactionException {
}
