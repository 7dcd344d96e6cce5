package org.torrirex.update;

import org.torrirex.dependency.Dependency;
import org.torrirex.dependency.Version;

/**
 * Interface for an update entry
 *
 */
public interface UpdateEntry {

	/**
	 * Returns the target version
	 * @return the target version
	 */
	public Version getVersion();

	/**
	 * Returns the dependency for the entry
	 * @return the dependency
	 */
	public Dependency getDependency();

}
