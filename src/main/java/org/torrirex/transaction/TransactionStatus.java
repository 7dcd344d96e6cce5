package org.torrirex.transaction;

/**
 * Interface representing the status of a transaction.
 *
 */
public interface TransactionStatus {

	/**
	 * Enumeration of transaction status.
	 */
	enum Status {

		/** Active status. */
		ACTIVE,

		/** Rollback status. */
		MARKED_ROLLBACK

		,

		/**
		 * Prepared status: transactional resources prepared for commit.
		 */
		PREPARED,

		/** Committed status. */
		COMMITTED,

		/** Rollbacked status. */
		ROLLEDBACK,

		/**
		 * Unknown status: transactional resources may or may not have committed.
		 */
		UNKNOWN,

		/** Still preparing commit. */
		PREPARING,

		/** Still committing. */
		COMMITTING,

		/** Still doing rollback. */
		ROLLING_BACK
	}

	/**
	 * Gets the transaction status.
	 *
	 * @return the transaction status
	 */
	Status getStatus();

	/**
	 * Determines if the transaction was a new transaction or not.
	 * 
	 * @return true if the transaction was a new transaction
	 */
	boolean isNewTransaction();

	/**
	 * Marks the transaction so that it can only be rolled back.
	 * 
	 */
	void setRollbackOnly();

	/**
	 * Determines if the transaction must be rolled back.
	 * 
	 * @return true if the transaction must be rolled back
	 */
	boolean isRollbackOnly();

	/**
	 * Determines if the transaction was completed.
	 * 
	 * @return true if the transaction was completed
	 */
	boolean isCompleted();
}
