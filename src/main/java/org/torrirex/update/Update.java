package org.torrirex.update;

import java.util.Date;
import java.util.List;

/**
 * Update interface.
 * Represents a update
 *
 */
public interface Update {

	/**
	 * Returns the id
	 * @return the id
	 */
	public String getId();

	/**
	 * Returns the date of the update
	 * @return the date of the update
	 */
	public Date getDate();

	/**
	 * Returns the description of the update
	 * @return the description of the update
	 */
	public String getDescription();

	/**
	 * Returns the entries list
	 * @return the entries list
	 */
	public List<UpdateEntry> getEntries();

	/**
	 * Returns the repository URL where update the application
	 * @return the repository URL where update the application
	 */
	public String getRepositoryURL();

}
