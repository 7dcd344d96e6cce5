/*
 * Factory extension that builds a ConnectionPool from a Parameters set.
 */
package org.torrirex.persistence.jdbc;

import org.torrirex.extension.Factory;
import org.torrirex.parameter.Parameters;

public interface ConnectionPoolFactory extends Factory {
	public ConnectionPool newConnectionPool(Parameters parameters);
}
