package org.torrirex.validation;

import org.torrirex.dataset.field.Field;

/**
 * Field's validation context
 *
 */
public interface ValidationFieldContext {

	/**
	 * Gets the validation context the field context created
	 * @return the validation context
	 */
	public ValidationContext getValidationContext();

	/**
	 * Gets the validation aware object that manages the validation messages
	 * of the context execution
	 * @return the validation aware object
	 */
	public ValidationAware getValidationAware();

	/**
	 * Gets the iterator of validator references
	 * @return the validator references iterator
	 */
	public ValidationIterator getValidators();

	/**
	 * Gets the field of the object to validate
	 * @return the field of the object to validate
	 */
	public Field getField();

	/**
	 * Gets the value of the field to validate
	 * @return the value of the field to validate
	 */
	public Object getFieldValue();

}
