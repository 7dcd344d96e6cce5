/*
 * Holds a transaction's manager, definition and status, plus a process-wide numeric id. Commit and
 * rollback first refuse a completed transaction, then hand the transaction itself to the manager's
 * protected commit or rollback, which does the real work. Setters let a manager replace any of the
 * three parts after construction.
 */
package org.torrirex.transaction;

import org.torrirex.logging.Logger;
import org.torrirex.logging.LoggerFactory;

/**
 * Base class for transaction components.
 * <p>
 * Transactions are unique and identified by {@link #getId()}.
 * 
 *
 */
public abstract class AbstractTransaction implements Transaction {

	private static Logger LOGGER = LoggerFactory.getLogger(AbstractTransaction.class);

	private AbstractTransactionManager transactionManager;
	private TransactionDefinition transactionDefinition;
	private TransactionStatus transactionStatus;

	/**
	 * Guards COUNT. Ids are shared by every subclass and start at 1, so the first transaction
	 * built gets 1 and the next gets 2.
	 */
	private static final Object lock = new Object();
	private static long COUNT = 1L;

	private long id;

	protected AbstractTransaction(AbstractTransactionManager transactionManager,
			TransactionDefinition transactionDefinition, TransactionStatus transactionStatus) {
		this.transactionManager = transactionManager;
		this.transactionDefinition = transactionDefinition;
		this.transactionStatus = transactionStatus;
		// Reads and increments under the lock so two transactions built on different threads never
		// receive the same id.
		synchronized (lock) {
			this.id = COUNT++;
		}
	}

	/*
	 * @see
	 * org.torrirex.transaction.Transaction#getId()
	 */
	public long getId() {
		return id;
	}

	/*
	 * @see
	 * org.torrirex.transaction.Transaction#getTransactionManager()
	 */
	public TransactionManager getTransactionManager() {
		return transactionManager;
	}

	/**
	 * Sets the transaction manager.
	 */
	public void setTransactionManager(AbstractTransactionManager transactionManager) {
		this.transactionManager = transactionManager;
	}

	/*
	 * @see
	 * org.torrirex.transaction.Transaction#getTransactionDefinition()
	 */
	public TransactionDefinition getTransactionDefinition() {
		return transactionDefinition;
	}

	/**
	 * Sets the transaction definition.
	 */
	public void setTransactionDefinition(TransactionDefinition transactionDefinition) {
		this.transactionDefinition = transactionDefinition;
	}

	/*
	 * @see
	 * org.torrirex.transaction.Transaction#getTransactionStatus()
	 */
	public TransactionStatus getTransactionStatus() {
		return transactionStatus;
	}

	/**
	 * Sets the transaction status.
	 */
	public void setTransactionStatus(TransactionStatus transactionStatus) {
		this.transactionStatus = transactionStatus;
	}

	/*
	 * @see
	 * org.torrirex.transaction.Transaction#commit()
	 */
	public void commit() throws TransactionException {
		checkIfCompleted();
		transactionManager.commit(this);
	}

	/*
	 * @see
	 * org.torrirex.transaction.Transaction#rollback()
	 */
	public void rollback() {
		checkIfCompleted();
		// Passes null as the cause, which the manager's rollback accepts, because this rollback
		// has no triggering exception.
		transactionManager.rollback(this, null);
	}

	/*
	 * @see
	 * org.torrirex.transaction.Transaction#rollback(java.lang.Throwable)
	 */
	public void rollback(Throwable throwable) {
		checkIfCompleted();
		transactionManager.rollback(this, throwable);
	}

	/**
	 * Needs a non-null status and definition. Once the status reports completion it throws a
	 * TransactionException naming the definition, so a completed transaction never reaches the
	 * manager.
	 */
	private void checkIfCompleted() {
		if (transactionStatus.isCompleted()) {
			throw new TransactionException("Transaction " + transactionDefinition.getName() + " was already commited.");
		}
	}
}
