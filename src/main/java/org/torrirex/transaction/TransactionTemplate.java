package org.torrirex.transaction;

/**
 * Interface specifying basic transaction execution operation.
 *
 */
public interface TransactionTemplate {

	/**
	 * Executes the action specified by the given callback object within a transaction.
	 * 
	 * @param action
	 *            callback object that specifies the transactional action
	 * @return a result object returned by the callback, or null
	 *         if none
	 * @throws TransactionException
	 *             in case of initialization, rollback, or system errors
	 */
	Object execute(TransactionCallback action) throws TransactionException;

	/**
	 * Executes the action specified by the given callback object within a transaction.
	 * 
	 * @param transactionDefinition
	 *            transaction definition to apply
	 * @param action
	 *            callback object that specifies the transactional action
	 * @return a result object returned by the callback, or null
	 *         if none
	 * @throws TransactionException
	 *             in case of initialization, rollback, or system errors
	 */
	Object execute(TransactionDefinition transactionDefinition, TransactionCallback action) throws TransactionException;
}
