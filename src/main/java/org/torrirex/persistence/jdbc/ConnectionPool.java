/*
 * Parametrizable contract that turns this package's DataSource description into a
 * javax.sql.DataSource.
 */
package org.torrirex.persistence.jdbc;

import org.torrirex.parameter.Parametrizable;

public interface ConnectionPool extends Parametrizable {
	javax.sql.DataSource getDataSource(DataSource dataSource);
}
