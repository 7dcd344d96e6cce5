/*
 * Tracks one transaction's status and rollback-only mark. A status built with an outer status
 * passes setRollbackOnly up through every enclosing status and reads the mark back through them.
 */
package org.torrirex.transaction;

/**
 * Status of a {@link DefaultTransaction}. A transaction that joined an outer one shares the
 * outer one's rollback-only mark.
 *
 */
public class DefaultTransactionStatus implements TransactionStatus {

	private final boolean newTransaction;
	private final DefaultTransactionStatus outer;
	private volatile Status status = Status.ACTIVE;
	private volatile boolean rollbackOnly;

	DefaultTransactionStatus(boolean newTransaction, DefaultTransactionStatus outer) {
		this.newTransaction = newTransaction;
		this.outer = outer;
	}

	public Status getStatus() {
		return status;
	}

	void setStatus(Status status) {
		this.status = status;
	}

	public boolean isNewTransaction() {
		return newTransaction;
	}

	public void setRollbackOnly() {
		// The mark climbs the whole outer chain, so rolling back a joined transaction also marks
		// each transaction it joined.
		if (outer != null) {
			outer.setRollbackOnly();
		}
		rollbackOnly = true;
		status = Status.MARKED_ROLLBACK;
	}

	public boolean isRollbackOnly() {
		// This is checked through the chain on each call, so it turns true when an outer status is
		// marked later, even though this status field stays ACTIVE.
		return rollbackOnly || (outer != null && outer.isRollbackOnly());
	}

	/**
	 * ACTIVE and MARKED_ROLLBACK both count as not completed.
	 */
	public boolean isCompleted() {
		return status == Status.COMMITTED || status == Status.ROLLEDBACK;
	}
}
