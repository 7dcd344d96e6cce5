/*
 * Primary key metadata linking a Table to its key column or columns and their count.
 */
package org.torrirex.persistence.jdbc;

import java.util.Collection;

public interface PrimaryKey {
	Table getTable();

	Column getColumn();

	Collection<Column> getColumns();

	int getSize();
}
