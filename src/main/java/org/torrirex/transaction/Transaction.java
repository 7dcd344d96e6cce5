package org.torrirex.transaction;

/**
 * Service transaction.
 * 
 *
 */
public interface Transaction {

	/**
	 * Gets this component identifier.
	 * 
	 * @return this component identifier
	 */
	long getId();

	/**
	 * Gets the transaction manager that created this transaction.
	 * 
	 * @return the transaction manager that created this transaction
	 */
	TransactionManager getTransactionManager();

	/**
	 * Gets the transaction definition used when this transaction was created.
	 * 
	 * @return the transaction definition used when this transaction was created
	 */
	TransactionDefinition getTransactionDefinition();

	/**
	 * Gets the current transaction status.
	 * 
	 * @return the current transaction status
	 */
	TransactionStatus getTransactionStatus();

	/**
	 * Commits this transaction.
	 */
	void commit();

	/**
	 * Rollbacks this transaction.
	 */
	void rollback();

	/**
	 * Rollbacks this transaction because of the throwable.
	 * 
	 * @param throwable
	 */
	void rollback(Throwable throwable);
}
