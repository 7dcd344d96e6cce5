/*
 * Static facts about one driver: identity and type, validation and last-inserted-key queries, the
 * JDBC class name, default port, and which connection fields are required.
 */
package org.torrirex.persistence.jdbc;

public interface DriverMetadata {
	/**
	 * Values that getType results can be compared with.
	 */
	public String TYPE_MYSQL = "mysql";
	public String TYPE_DERBY = "derby";

	String getId();

	String getName();

	String getType();

	String getValidationQuery();

	String getLastInsertedKeyQuery();

	String getLowerCaseFunction();

	String getJDBCDriverClass();

	boolean isEmbedded();

	int getDefaultPort();

	boolean isHostRequired();

	boolean isPortRequired();

	boolean isDatabaseNameRequired();
}
