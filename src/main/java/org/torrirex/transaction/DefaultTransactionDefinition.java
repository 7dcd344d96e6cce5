/*
 * Stores the propagation behavior, isolation level and timeout that a transaction manager uses
 * when creating transactions. Every constructor chains to the three-argument one, filling missing
 * values with PROPAGATION_REQUIRED, ISOLATION_READ_COMMITTED and TIMEOUT_DEFAULT.
 */
package org.torrirex.transaction;

/**
 * Package-private, so code outside this package gets instances through a TransactionManager's
 * newTransactionDefinition methods.
 */
class DefaultTransactionDefinition implements TransactionDefinition {

	private TransactionPropagationBehavior propagationBehavior;
	private TransactionIsolationLevel isolationLevel;
	private int timeOut;
	private boolean readOnly;
	private String name;

	public DefaultTransactionDefinition() {
		this(TransactionPropagationBehavior.PROPAGATION_REQUIRED,
				TransactionIsolationLevel.ISOLATION_READ_COMMITTED,
				TransactionDefinition.TIMEOUT_DEFAULT);
	}

	/**
	 * For example, passing PROPAGATION_REQUIRES_NEW yields REQUIRES_NEW, READ_COMMITTED and a
	 * timeout of -1.
	 */
	public DefaultTransactionDefinition(TransactionPropagationBehavior propagationBehavior) {
		this(propagationBehavior, TransactionIsolationLevel.ISOLATION_READ_COMMITTED,
				TransactionDefinition.TIMEOUT_DEFAULT);
	}

	public DefaultTransactionDefinition(
			TransactionPropagationBehavior propagationBehavior, int timeOut) {
		this(propagationBehavior, TransactionIsolationLevel.ISOLATION_READ_COMMITTED, timeOut);
	}

	public DefaultTransactionDefinition(
			TransactionPropagationBehavior propagationBehavior,
			TransactionIsolationLevel isolationLevel) {
		this(propagationBehavior, isolationLevel, TransactionDefinition.TIMEOUT_DEFAULT);
	}

	public DefaultTransactionDefinition(
			TransactionPropagationBehavior propagationBehavior,
			TransactionIsolationLevel isolationLevel, int timeOut) {
		// Values are stored as given with no null or range check, and the getters return them
		// unchanged.
		this.propagationBehavior = propagationBehavior;
		this.isolationLevel = isolationLevel;
		this.timeOut = timeOut;
	}

	/*
	 * @see
	 * org.torrirex.transaction.TransactionDefinition#
	 * getPropagationBehavior()
	 */
	public TransactionPropagationBehavior getPropagationBehavior() {
		return this.propagationBehavior;
	}

	/*
	 * @see
	 * org.torrirex.transaction.TransactionDefinition#
	 * getIsolationLevel()
	 */
	public TransactionIsolationLevel getIsolationLevel() {
		return this.isolationLevel;
	}

	/*
	 * @see org.torrirex.transaction.TransactionDefinition#
	 * getTimeout()
	 */
	public int getTimeout() {
		return this.timeOut;
	}

	/**
	 * Returns whether this is a read-only transaction definition.
	 */
	public boolean isReadOnly() {
		return this.readOnly;
	}

	/*
	 * @see org.torrirex.transaction.TransactionDefinition#
	 * getName()
	 */
	public String getName() {
		return this.name;
	}
}
