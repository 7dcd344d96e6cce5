package org.torrirex.validation;

/**
 * Interface that iteratoes each validator reference to use during the
 * validation execution 
 *
 */
public interface ValidationIterator {

	/**
	 * Tells after call the iterator if there are more references to iterate
	 * @return <b>true</b> if there are more ValidatorReferences
	 * 		   <b>false</b> otherwise
	 */
	public boolean hasNext();

	/**
	 * Returns the next validator reference in the iteration
	 * @return the next validator reference in the iteration
	 */
	public ValidatorReference next();

}
