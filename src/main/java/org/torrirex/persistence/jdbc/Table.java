/*
 * Table metadata: name, optional primary key, and columns and indexes, each listed in full or
 * looked up by name.
 */
package org.torrirex.persistence.jdbc;

import java.util.Collection;

public interface Table {
	String getName();

	boolean hasPrimaryKey();

	PrimaryKey getPrimaryKey();

	Collection<Column> getColumns();

	Column getColumn(String columnName);

	Collection<Index> getIndexes();

	Index getIndex(String indexName);
}
