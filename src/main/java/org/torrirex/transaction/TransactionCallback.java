package org.torrirex.transaction;

/**
 * Function invoked during a transaction.
 *
 */
public interface TransactionCallback {

	/**
	 * Executes within a transaction.
	 * 
	 * @param transactionStatus
	 *            current transaction status
	 * @return
	 */
	Object doInTransaction(TransactionStatus transactionStatus);
}
