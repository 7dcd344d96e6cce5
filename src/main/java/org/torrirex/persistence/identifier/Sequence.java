/*
 * LongIdentifierGenerator subtype that adds an adjustable grab size, a table name and a next-id
 * call without arguments.
 */
package org.torrirex.persistence.identifier;

import org.torrirex.identifier.LongIdentifierGenerator;

public interface Sequence extends LongIdentifierGenerator {
	public void setGrabSize(int grabSize);

	public int getGrabSize();

	public String getTableName();

	public long getNextId();
}
