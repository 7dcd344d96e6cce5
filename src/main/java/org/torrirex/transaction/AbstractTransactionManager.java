/*
 * Implements the convenience parts of TransactionManager on top of operations left to subclasses:
 * the no-argument newTransactionDefinition, getTransaction(TransactionDefinition), and the
 * protected commit and rollback that AbstractTransaction calls back into. Each getTransaction or
 * newTransaction overload turns its arguments into a definition and funnels into
 * getTransaction(TransactionDefinition). execute wraps a callback in one cycle: obtain the
 * transaction, run the callback, then commit, or roll back on failure.
 */
package org.torrirex.transaction;

/**
 * Base class for transaction component factories.
 *
 */
public abstract class AbstractTransactionManager implements TransactionManager {

	/*
	 * @see org.torrirex.transaction.TransactionManager#
	 * newTransactionDefinition
	 * (org.torrirex
	 * .transaction.TransactionPropagationBehavior)
	 */
	public TransactionDefinition newTransactionDefinition(TransactionPropagationBehavior propagationBehavior) {
		// Isolation falls back to READ_COMMITTED and timeout to TIMEOUT_DEFAULT (-1) through the
		// definition's constructor chain.
		return new DefaultTransactionDefinition(propagationBehavior);
	}

	/*
	 * @see org.torrirex.transaction.TransactionManager#
	 * newTransactionDefinition
	 * (org.torrirex
	 * .transaction.TransactionPropagationBehavior, int)
	 */
	public TransactionDefinition newTransactionDefinition(TransactionPropagationBehavior propagationBehavior, int timeOut) {
		return new DefaultTransactionDefinition(propagationBehavior, timeOut);
	}

	/*
	 * @see org.torrirex.transaction.TransactionManager#
	 * newTransactionDefinition
	 * (org.torrirex
	 * .transaction.TransactionPropagationBehavior,
	 * org.torrirex.transaction.TransactionIsolationLevel, int)
	 */
	public TransactionDefinition newTransactionDefinition(
			TransactionPropagationBehavior propagationBehavior,
			TransactionIsolationLevel isolationLevel, int timeOut) {
		return new DefaultTransactionDefinition(propagationBehavior, isolationLevel, timeOut);
	}

	/*
	 * @see org.torrirex.transaction.TransactionManager#newTransaction()
	 */
	public Transaction newTransaction() throws TransactionException {
		// Always asks for PROPAGATION_REQUIRES_NEW; what that means is decided by the subclass's
		// getTransaction(TransactionDefinition).
		return getTransaction(TransactionPropagationBehavior.PROPAGATION_REQUIRES_NEW);
	}

	/*
	 * @see org.torrirex.transaction.TransactionManager#getTransaction()
	 */
	public Transaction getTransaction() throws TransactionException {
		// The no-argument newTransactionDefinition is not implemented here, so a subclass chooses
		// the default settings.
		return getTransaction(newTransactionDefinition());
	}

	/*
	 * @see
	 * org.torrirex.transaction.TransactionManager#getTransaction
	 * (org.torrirex
	 * .transaction.TransactionPropagationBehavior)
	 */
	public Transaction getTransaction(TransactionPropagationBehavior propagationBehavior) {
		return getTransaction(newTransactionDefinition(propagationBehavior));
	}

	/*
	 * @see
	 * org.torrirex.transaction.TransactionTemplate
	 * #execute
	 * (org.torrirex.transaction
	 * .TransactionCallback)
	 */
	public Object execute(TransactionCallback action) throws TransactionException {
		return execute(newTransactionDefinition(), action);
	}

	/*
	 * @see
	 * org.torrirex.transaction.TransactionTemplate#execute
	 * (org.torrirex
	 * .transaction.TransactionDefinition,
	 * org.torrirex.transaction
	 * .TransactionCallback)
	 */
	public Object execute(TransactionDefinition transactionDefinition, TransactionCallback action)
			throws TransactionException {

		Transaction transaction = getTransaction(transactionDefinition);
		try {
			// The callback receives only the status, not the transaction, so it cannot commit or
			// roll back directly.
			Object result = action.doInTransaction(transaction.getTransactionStatus());
			transaction.commit();
			return result;
		} catch (Exception e) {
			transaction.rollback(e);
			throw new TransactionException("Rethrow failure", e);
		}
	}

	/**
	 * Commits the given transaction.
	 */
	protected abstract void commit(Transaction transaction) throws TransactionException;

	/**
	 * Rolls back the given transaction because of the throwable (may be null).
	 */
	protected abstract void rollback(Transaction transaction, Throwable throwable) throws TransactionException;
}
