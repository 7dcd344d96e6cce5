/*
 * Defines one database dialect's behaviour. It produces SQL text for truncation, column min/max,
 * counts, paging, user variables, and prepared insert/update/delete/select statements built from
 * Table metadata. It also quotes identifiers, escapes values, inspects a DataSource for tables and
 * indexes, and creates table-sync, checksum and script-runner helpers. Static facts come from
 * DriverMetadata, and instances are built from Parameters by DriverFactory.
 */
package org.torrirex.persistence.jdbc;

import java.util.Collection;
import java.util.EnumSet;
import java.util.Set;

import org.torrirex.parameter.Parameters;
import org.torrirex.persistence.PersistenceSession;
import org.torrirex.persistence.jdbc.tools.TableChecksum;
import org.torrirex.persistence.jdbc.tools.TableSync;
import org.torrirex.persistence.jdbc.tools.TableSyncCallback;
import org.torrirex.persistence.jdbc.tools.TableSyncOption;

public interface Driver {

	DriverMetadata getDriverMetadata();

	Parameters getParameters();

	String getConnectionURL(DataSource dataSource);

	void shutdown(DataSource dataSource);

	String getTruncateTableSQL(String tableName);

	String getColumnMinimumSQL(String tableName, String columnName);

	String getColumnMaximumSQL(String tableName, String columnName);

	/**
	 * The four prepared-statement builders take Table metadata rather than a name, so a Table from
	 * getTable or getTables must be at hand first.
	 */
	String getInsertPreparedStatementSQL(Table table);

	String getUpdatePreparedStatementSQL(Table table);

	String getDeletePreparedStatementSQL(Table table);

	String getSelectPreparedStatementSQL(Table table);

	String getCountSQL(String tableName);

	/**
	 * Takes finished SQL plus offset and limit and returns new SQL text; the paging syntax is left
	 * to each implementation.
	 */
	String getLimitSQL(String sql, int offset, int limit);

	String getUserVariableSQL(String name, Object value);

	boolean checkIfTableExists(DataSource dataSource, String tableName);

	boolean checkIfIndexExists(DataSource dataSource, String tableName, String indexname);

	boolean allowTable(String tableName);

	boolean allowIndex(String indexname);

	Table getTable(DataSource dataSource, String tableName);

	Collection<Table> getTables(DataSource dataSource);

	/**
	 * This overload covers the whole pair of data sources; the next one adds a tableName to limit
	 * the sync to one table.
	 */
	TableSync newTableSync(DataSource sourceDataSource, DataSource targetDataSource,
	                       Set<TableSyncOption> options,
	                       TableSyncCallback callback);

	TableSync newTableSync(DataSource sourceDataSource, DataSource targetDataSource, String tableName,
	                       Set<TableSyncOption> options,
	                       TableSyncCallback callback);

	TableChecksum newTableChecksum(DataSource dataSource, String tableName);

	ScriptRunner newScriptRunner(PersistenceSession session);

	String quoteColumn(String column);

	String quoteTable(String table);

	/**
	 * Takes the target field type as well as the value and returns Object, so the escaped form
	 * need not be a String.
	 */
	Object escape(Object value, Class<?> fieldType);

	/**
	 * The raw Enum in both the bound and the result means the returned EnumSet's element type is
	 * not checked at compile time.
	 */
	EnumSet<? extends Enum> toSet(Object value, Class<? extends Enum> type);
}
