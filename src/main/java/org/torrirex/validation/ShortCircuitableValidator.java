package org.torrirex.validation;

/**
 * Validators that are short-circuitable
 *
 */
public interface ShortCircuitableValidator {

	/**
	 * Set the short circuit
	 * @param shortCircuit the short circuit
	 */
	void setShortCircuit(boolean shortCircuit);

	/**
	 * Indicates if the short circuit are enabled
	 * @return <b>true</b> if the short circuit is enaled; <b>false</b> otherwise
	 */
	boolean isShortCircuit();

}
