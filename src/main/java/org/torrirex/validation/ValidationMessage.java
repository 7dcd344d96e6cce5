package org.torrirex.validation;

/**
 * Interface for a validation message
 *
 */
public interface ValidationMessage {

	/**
	 * Returns the associated severity
	 * @return the associated severity
	 */
	public ValidationSeverity getSeverity();

	/**
	 * Returns the message text
	 * @return the message text
	 */
	public String getText();

	/**
	 * Returns the field name associated
	 * @return the field name associated
	 */
	public String getField();

}
