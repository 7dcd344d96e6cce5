package org.torrirex.identifier;

/**
 * A universally unique identifier. Two UUIDs are equal when their values are.
 */
public interface UUID {

    /**
     * Returns the standard text form of the UUID (five hyphen-separated hex groups).
     *
     * @return the text form of the UUID.
     */
    @Override
    public String toString();
}
