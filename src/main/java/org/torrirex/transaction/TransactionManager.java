package org.torrirex.transaction;

/**
 * Transaction management interface.
 *
 */
public interface TransactionManager extends TransactionTemplate {

	/**
	 * Gets a transaction definition with the default settings.
	 *
	 * @return a transaction definition.
	 */
	TransactionDefinition newTransactionDefinition();

	/**
	 * Gets a transaction definition for the default isolation level and the
	 * given propagation behavior.
	 *
	 * @param propagationBehavior
	 *            transaction propagation behavior for all transactions using
	 *               this definition

	 * @return a transaction definition.
	 */
	TransactionDefinition newTransactionDefinition(
			TransactionPropagationBehavior propagationBehavior);

	/**
	 * Gets a transaction definition for the default isolation level,
	 * the given propagation behavior and defined timeout.
	 *
	 * @param propagationBehavior
	 *            transaction propagation behavior for all transactions using
	 *               this definition
	 * @param timeout
	 *            transaction timeout
	 * @return a transaction definition.
	 */
	TransactionDefinition newTransactionDefinition(
			TransactionPropagationBehavior propagationBehavior, int timeout);

	/**
	 * Gets a transaction definition for the given propagation behavior and
	 * isolation level and defined timeout.
	 *
	 * @param propagationBehavior
	 *            transaction propagation behavior for all transactions using
	 *               this definition
	 * @param isolationLevel
	 *            transaction isolation level for all transactions using
	 *               this definition
	 * @param timeout
	 *            transaction timeout
	 * @return a transaction definition.
	 */
	TransactionDefinition newTransactionDefinition(TransactionPropagationBehavior propagationBehavior,
			TransactionIsolationLevel isolationLevel, int timeout);

	/**
	 * Gets a new transaction.
	 *
	 * @return the new transaction
	 */
	Transaction newTransaction();

	/**
	 * Gets a transaction using the default transaction definition.
	 * 
	 * @return the transaction
	 */
	Transaction getTransaction();

	/**
	 * Gets a transaction for the given propagation behavior.
	 * 
	 * @param propagationBehavior
	 *            propagation behavior
	 * @return the transaction
	 */
	Transaction getTransaction(TransactionPropagationBehavior propagationBehavior);

	/**
	 * Gets a transaction using the given transaction definition.
	 *
	 * @param transactionDefinition
	 *            transaction definition
	 *
	 * @return the transaction
	 */
	Transaction getTransaction(TransactionDefinition transactionDefinition);
}
