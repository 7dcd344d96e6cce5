package org.torrirex.validation;

import org.torrirex.parameter.Parameters;

/**
 * Interface for a validator reference
 *
 */
public interface ValidatorReference {

	/**
	 * Return the validator type.
	 * This metho doesn't returns the validator's class name.
	 * Is an ID of the validator to searh the registered validator in 
	 * the Application with engine validator ( Velocity, XWork ...).
	 * 
	 * @return the validator id
	 */
	public String getType();

	/**
	 * Tells if the short circuit if for the time and the subsequent validators won't be executed
	 * if is was used outside of a collection-based validator type it will have no effect.
	 * @return <b>true</b> if is a short circuit
	 * 		   <b>false</b> otherwise
	 */
	public boolean isShortCircuit();

	/**
	 * Gets the error message to set automatically if the validation fails
	 * @return the error message
	 */
	public String getMessage();

	/**
	 * Gets the test expression that the validation engine need to realize the validation
	 * @return the test expression
	 */
	public String getExpression();

	/**
	 * Gets the parameters needed by the validation engine for the test expression execution
	 * @return the parameters needed
	 */
	public Parameters getParameters();

}
