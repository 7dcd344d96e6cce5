/*
 * Factory extension that creates a Driver from a Parameters set.
 */
package org.torrirex.persistence.jdbc;

import org.torrirex.extension.Factory;
import org.torrirex.parameter.Parameters;

public interface DriverFactory extends Factory {
	public Driver newDriver(Parameters parameters);
}
