package org.torrirex.validation;

import java.util.Collection;

/**
 * Interface wrapper of a messages collection
 *
 */
public interface ValidationResult {

	/**
	 * Sets all messages associated with the result
	 * @param messages all messages to set
	 */
	public void setMessages(Collection<ValidationMessage> messages);

	/**
	 * Gets all messages associated with the result
	 * @return all messages associated with the result
	 */
	public Collection<ValidationMessage> getMessages();

	/**
	 * Gets only warning messages associated with the result
	 * @return only warning messages associated with the result
	 */
	public Collection<ValidationMessage> getWarnings();

	/**
	 * Gets only error messages associated with the result
	 * @return only error messages associated with the result
	 */
	public Collection<ValidationMessage> getErrors();

	/**
	 * Indicates if the result have errors
	 * @return <b>true</b> if the result have errors;
	 * 		   <b>false</b> otherwise
	 */
	public boolean hasErrors();

	/**
	 * Indicates if the result have warnings
	 * @return <b>true</b> if the result have warnings;
	 * 		   <b>false</b> otherwise
	 */
	public boolean hasWarnings();

	/**
	 * Indicates if the result have information
	 * @return <b>true</b> if the result have information;
	 * 		   <b>false</b> otherwise
	 */
	public boolean hasInformation();

	/**
	 * Indicates if the result have errors for a specific field
	 * @param field the field to check
	 * @return <b>true</b> if the specific field have errors;
	 * 		   <b>false</b> otherwise
	 */
	public boolean hasFieldErrors(String field);

	/**
	 * Indicates if there are warnings for any field
	 * @return <b>true</b> if there are warnings for any field;
	 * 		   <b>false</b> otherwise
	 */
	public boolean hasFieldWarnings();

	/**
	 * Indicates if there are warnings for a specific field
	 * @param field the field to check
	 * @return <b>true</b> if the field have warnings;
	 * 		   <b>false</b> otherwise
	 */
	public boolean hasFieldWarnings(String field);

}
