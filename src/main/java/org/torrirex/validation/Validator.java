package org.torrirex.validation;

/**
 * Validator interface that controls the validation steps and actions
 *
 *
 */
public interface Validator {

	/**
	 * Validates the field context setted
	 * @param fieldContext the information needed to realize the validation
	 * @throws ValidationException if errors occurs during the validation
	 */
	void validate(ValidationFieldContext fieldContext) throws ValidationException;

}
