package org.torrirex.transaction;

/**
 * Aurora transaction definition.
 * <p>
 * Properties for services that can create transactions.
 * 
 *
 */
public interface TransactionDefinition {

	/** Default timeout property. */
	int TIMEOUT_DEFAULT = -1;

	/**
	 * Gets the propagation behavior to use on transaction requests.
	 * 
	 * @return the propagation behavior to use on transaction requests.
	 */
	TransactionPropagationBehavior getPropagationBehavior();

	/**
	 * Gets the isolation level to use.
	 * 
	 * @return the isolation level to use
	 */
	TransactionIsolationLevel getIsolationLevel();

	/**
	 * Gets the timeout.
	 * 
	 * @return the timeout
	 */
	int getTimeout();

	/**
	 * Gets the name to be set as the transaction context name.
	 * 
	 * @return the name to be set as the transaction context name
	 */
	String getName();
}
