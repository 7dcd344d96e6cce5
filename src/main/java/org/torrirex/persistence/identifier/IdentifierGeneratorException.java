/*
 * Identifier-generation failure typed as a JdbcException, so any handler catching JdbcException
 * also receives it; the constructors only forward message and cause.
 */
package org.torrirex.persistence.identifier;

import org.torrirex.persistence.jdbc.JdbcException;

public class IdentifierGeneratorException extends JdbcException {
	public IdentifierGeneratorException(String msg) {
		super(msg);
	}

	public IdentifierGeneratorException(Throwable nestedEx) {
		super(nestedEx);
	}

	public IdentifierGeneratorException(String msg, Throwable nestedEx) {
		super(msg, nestedEx);
	}
}
