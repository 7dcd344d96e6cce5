/*
 * Single-method contract that yields a long from a table name, bean name, grab size and step.
 */
package org.torrirex.persistence.identifier;

public interface IdentifierGeneratorProvider {
	public long getNextIds(String tableName, String beanName, long grabSize, int step);
}
