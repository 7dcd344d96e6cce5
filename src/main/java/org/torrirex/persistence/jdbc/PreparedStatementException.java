/*
 * JdbcException for a failed prepared statement that keeps the parameter rows it was bound with;
 * getMessage appends the row count and then each row's values as one numbered line, quoted and
 * comma-separated.
 */
package org.torrirex.persistence.jdbc;

import java.util.List;

import org.torrirex.utilities.ArgumentUtilities;

public class PreparedStatementException extends JdbcException {
	private List<Object[]> parameters;

	public PreparedStatementException(Throwable nestedEx, List<Object[]> parameters) {
		super(nestedEx);

		ArgumentUtilities.validateIfNotNull(parameters, "parameters");

		this.parameters = parameters;
	}

	@Override
	public String getMessage() {
		return super.getMessage() + getRows();
	}

	/**
	 * For rows [1, "a"] and [2, null] this yields ", statement rows : 2", then "\n 1. '1', 'a'"
	 * and "\n 2. '2', 'null'", because String.valueOf turns null into "null".
	 */
	private String getRows() {
		StringBuilder builder = new StringBuilder(128);

		builder.append(", statement rows : ").append(parameters.size());

		int index = 1;

		for (Object[] parameter : parameters) {
			builder.append("\n").append(" ").append(index).append(". ");

			for (int i = 0; i < parameter.length; i++) {
				if (i != 0) {
					builder.append(", ");
				}

				builder.append("'");
				builder.append(String.valueOf(parameter[i]));
				builder.append("'");
			}

			index++;
		}

		return builder.toString();
	}
}
