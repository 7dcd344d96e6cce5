package org.torrirex.validation;

/**
 * Interface compatible with the ValidationAware web util
 *
 */
public interface ValidationAware extends ValidationResult {

    /**
     * Adds a global error message.
     * @param error error message added
     */
    public void addError(String error);

    /**
     * Adds a global warning message.
     * @param warning warning message added
     */
    public void addWarning(String warning);

    /**
     * Adds a global information message.
     * @param information information message added
     */
    public void addInformation(String information);

    /**
     * Adds a field error message.
     * @param field error's field
     * @param error error message added
     */
    public void addFieldError(String field, String error);

    /**
     * Adds a field warning message.
     * @param field warning's field
     * @param warning warning message added
     */
    public void addFieldWarning(String field, String warning);

    /**
     * Adds a field information message.
     * @param field information's field
     * @param information information message added
     */
    public void addFieldInformation(String field, String information);

}
