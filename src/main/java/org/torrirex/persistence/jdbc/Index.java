/*
 * Index metadata: name, primary and unique flags, and the indexed columns.
 */
package org.torrirex.persistence.jdbc;

import java.util.Collection;

public interface Index {
	String getName();

	boolean isPrimary();

	boolean isUnique();

	Collection<Column> getColumns();
}
