/*
 * Describes a database connection target together with its pool settings: host, port, database
 * name, credentials and catalog, pool sizes and timeouts, prepared-statement pooling, connection
 * test flags and optional features. It links outward to the Driver, its DriverMetadata, an
 * IdentifierGenerator and a javax.sql.DataSource, so one object reaches the whole JDBC setup. Most
 * settings come as getter/setter pairs, while the id, URL, parameters, auto-commit, read-only,
 * isolation, default and validity values have getters only.
 */
package org.torrirex.persistence.jdbc;

import java.util.Set;

import org.torrirex.parameter.Parameters;
import org.torrirex.persistence.identifier.IdentifierGenerator;

public interface DataSource {
	/**
	 * Holds a single constant, COMPRESSION; which features are active is read and changed through
	 * getFeatures, addFeature, removeFeature and hasFeature.
	 */
	public enum Feature {
		COMPRESSION
	}

	String getId();

	String getURL();

	String getHostname();
	void setHostname(String hostname);

	int getPort();
	void setPort(int port);

	String getDatabaseName();
	void setDatabaseName(String databaseName);

	String getUserName();
	void setUserName(String userName);

	String getPassword();
	void setPassword(String password);

	String getCatalog();
	void setCatalog(String catalog);

	Parameters getParameters();

	boolean isValid();

	/**
	 * Paired with isValid above; the interface fixes no order between the two calls.
	 */
	String getValidationError();

	/**
	 * Written fully qualified because this interface's own simple name, DataSource, shadows the
	 * JDBC type inside it.
	 */
	javax.sql.DataSource getDataSource();

	int getInitialPoolSize();
	void setInitialPoolSize(int initialPoolSize);

	int getMaximumPoolSize();
	void setMaximumPoolSize(int maximumPoolSize);

	int getMinimumPoolSize();
	void setMinimumPoolSize(int minimumPoolSize);

	int getIdleTimeOut();
	void setIdleTimeOut(int idleTimeOut);

	int getMaxWait();
	void setMaxWait(int maxWait);

	boolean isPoolPreparedStatements();
	void setPoolPreparedStatements(boolean poolPreparedStatements);

	int getMaxOpenPreparedStatements();
	void setMaxOpenPreparedStatements(int maxOpenPreparedStatements);

	void setConnectionTimeout(int connectionTimeout);

	int getConnectionTimeout();

	void setSocketTimeout(int socketTimeout);

	int getSocketTimeout();

	boolean isAutoCommit();

	boolean isReadOnly();

	int getTransactionIsolation();

	boolean isDefault();

	boolean isTestOnBorrow();

	void setTestOnBorrow(boolean testOnBorrow);

	boolean isTestOnReturn();

	void setTestOnReturn(boolean testOnReturn);

	boolean isTestWhileIdle();

	void setTestWhileIdle(boolean testWhileIdle);

	boolean supportsBatchUpdates();

	DriverMetadata getDriverMetadata();

	Driver getDriver();

	IdentifierGenerator getIdentifierGenerator();

	/**
	 * These three take no arguments, so each acts on the database this object itself describes.
	 */
	void drop();

	void create();

	void recreate();

    Set<Feature> getFeatures();

    void addFeature(Feature feature);

    void removeFeature(Feature feature);

    boolean hasFeature(Feature feature);
}
