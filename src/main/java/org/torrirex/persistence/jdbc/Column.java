package org.torrirex.persistence.jdbc;

/**
 * A column of a JDBC table. Implementations are plugged in by drivers.
 */
public interface Column {
}
