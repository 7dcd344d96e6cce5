package org.torrirex.persistence.jdbc.tools;

/**
 * Calculates a checksum of the JDBC table.
 */
public interface TableChecksum
{
}
