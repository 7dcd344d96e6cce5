package org.torrirex.transaction;

/**
 * Transaction isolation levels.
 *
 */
public enum TransactionIsolationLevel {

	/** Default isolation level. */
	ISOLATION_DEFAULT,

	/** Read uncommited isolation level. */
	ISOLATION_READ_UNCOMMITTED,

	/** Commited isolation level. */
	ISOLATION_READ_COMMITTED,

	/** Repeatable read isolation level. */
	ISOLATION_REPEATABLE_READ,

	/** Serializable isolation level. */
	ISOLATION_SERIALIZABLE;
}
