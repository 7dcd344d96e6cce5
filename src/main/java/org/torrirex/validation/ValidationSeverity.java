package org.torrirex.validation;

/**
 * Severity of Validations. Ordering is decreasing in severity.
 *
 */
public enum ValidationSeverity {

	ERROR,
	WARNING,
	INFORMATION,
	OK;

	/**
	 * Returns whichever is declared later: max(ERROR, WARNING) is WARNING.
	 */
	public static ValidationSeverity max(ValidationSeverity x, ValidationSeverity y) {
		return x.compareTo(y) > 0? x:y;
	}
}
