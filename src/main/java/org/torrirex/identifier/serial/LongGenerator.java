package org.torrirex.identifier.serial;

import org.torrirex.identifier.LongIdentifierGenerator;

/**
 * Counts long identifiers from an initial value up to a maximum value.
 */
public class LongGenerator implements LongIdentifierGenerator {

    private final boolean wrap;
    private final long initialValue;
    private final long maxValue;
    private long next;
    private boolean exhausted;

    /**
     * Creates the generator.
     *
     * @param wrap if the generator restarts from the initial value after the maximum value.
     * @param initialValue first identifier.
     * @param maxValue last identifier.
     */
    public LongGenerator(boolean wrap, long initialValue, long maxValue) {
        if (maxValue < initialValue) {
            throw new IllegalArgumentException("The maximum value " + maxValue + " is below the initial value " + initialValue);
        }
        this.wrap = wrap;
        this.initialValue = initialValue;
        this.maxValue = maxValue;
        this.next = initialValue;
    }

    @Override
    public synchronized long getNextId() {
        if (exhausted) {
            throw new IllegalStateException("The generator reached its maximum value " + maxValue);
        }
        long id = next;
        if (id == maxValue) {
            next = initialValue;
            exhausted = !wrap;
        } else {
            next = id + 1;
        }
        return id;
    }

    @Override
    public Object nextIdentifier() {
        return getNextId();
    }
}
