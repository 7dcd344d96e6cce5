package org.torrirex.identifier;

/**
 * Generator of identifiers of type string.
 */
public interface StringIdentifierGenerator extends IdentifierGenerator {

    /**
     * Returns the next identifier.
     *
     * @return the next identifier.
     * @throws IllegalStateException if the generator reached its last value and does not wrap.
     */
    public String getNextId();
}
