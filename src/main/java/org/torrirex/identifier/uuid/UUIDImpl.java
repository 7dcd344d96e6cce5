package org.torrirex.identifier.uuid;

import org.torrirex.identifier.UUID;

/**
 * UUID backed by a {@link java.util.UUID}.
 */
public class UUIDImpl implements UUID {

    private final java.util.UUID uuid;

    /**
     * Creates the UUID.
     *
     * @param uuid the value.
     */
    public UUIDImpl(java.util.UUID uuid) {
        this.uuid = uuid;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof UUIDImpl && uuid.equals(((UUIDImpl) other).uuid);
    }

    @Override
    public int hashCode() {
        return uuid.hashCode();
    }

    @Override
    public String toString() {
        return uuid.toString();
    }
}
