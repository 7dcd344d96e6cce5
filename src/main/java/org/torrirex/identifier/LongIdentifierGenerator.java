package org.torrirex.identifier;

/**
 * Generator of identifiers of type long.
 */
public interface LongIdentifierGenerator extends IdentifierGenerator {

    /**
     * Returns the next identifier.
     *
     * @return the next identifier.
     * @throws IllegalStateException if the generator reached its last value and does not wrap.
     */
    public long getNextId();
}
