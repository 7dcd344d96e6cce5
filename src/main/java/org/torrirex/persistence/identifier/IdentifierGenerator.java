package org.torrirex.persistence.identifier;

/**
 * Each identifier is looked up by name, and a named start and sequence can be set per identifier.
 */
public interface IdentifierGenerator {
	/**
	 * Describes one generated identifier: the table holding it, the bean it serves, how many ids a
	 * grab takes, and the first id.
	 */
	interface IdentifierGeneratorMapping {
		String getTableName();
		String getBeanName();
		String getBeanId();
		int getGrabSize();
		long getStartId();
	}

	/**
	 * Returns the distinct integer value of the identifier this generator is
	 * responsible for generating.
	 * 
	 * @return the integer uniquely associated with the name parameter.
	 */
	long getNextId(String name);

	/**
	 * Returns the value of the specified property.
	 * 
	 * @param name
	 *            The name of the property.
	 * @return the value of the property with the specified name, if it exists;
	 *         null otherwise.
	 */
	public String getProperty(String name);

	/**
	 * Sets the start of the identifier for the specified name.
	 * 
	 * @param name
	 *            The name.
	 * @param startId
	 *            The identifier.
	 */
	public void setStartId(String name, long startId);

	public Sequence getSequence(String name);

	/**
	 * Overload that also fixes how many identifiers the returned sequence grabs at a time.
	 */
	public Sequence getSequence(String name, int grabSize);

	IdentifierGeneratorProvider getIdentifierGeneratorProvider();

	String getProviderRemoteServiceId();
}
