package org.torrirex.transaction;

/**
 * Transaction propagation behaviors.
 *
 */
public enum TransactionPropagationBehavior {

	/**
	 * Support a current transaction,
	 * create a new one if none exists.
	 */
	PROPAGATION_REQUIRED,

	/** Support a current transaction, execute non-transactionally if none exists. */
	PROPAGATION_SUPPORTS,

	/** Support a current transaction, throw an exception if none exists. */
	PROPAGATION_MANDATORY,

	/** Create a new transaction. */
	PROPAGATION_REQUIRES_NEW,

	/** Execute non-transactionally, suspend the current transaction if one exists. */
	PROPAGATION_NOT_SUPPORTED,

	/** Execute non-transactionally, throw an exception if a transaction exists. */
	PROPAGATION_NEVER;
}
