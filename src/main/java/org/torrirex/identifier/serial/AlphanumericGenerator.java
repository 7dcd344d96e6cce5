package org.torrirex.identifier.serial;

import org.torrirex.identifier.StringIdentifierGenerator;

/**
 * Counts fixed-length alphanumeric identifiers (digits, then upper-case letters) from an
 * initial value up to the last value of that length ("ZZ...Z").
 */
public class AlphanumericGenerator implements StringIdentifierGenerator {

    /**
     * Length of the identifiers when none is given.
     */
    public static final int DEFAULT_SIZE = 8;

    private static final String DIGITS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    private final boolean wrap;
    private final char[] initialValue;
    private char[] next;
    private boolean exhausted;

    /**
     * Creates a generator of identifiers of the default length, starting at "00000000".
     *
     * @param wrap if the generator restarts from the initial value after the last value.
     */
    public AlphanumericGenerator(boolean wrap) {
        this(wrap, DEFAULT_SIZE);
    }

    /**
     * Creates a generator of identifiers of the given length, starting at zeros.
     *
     * @param wrap if the generator restarts from the initial value after the last value.
     * @param size length of the identifiers.
     */
    public AlphanumericGenerator(boolean wrap, int size) {
        this(wrap, "0".repeat(checkSize(size)));
    }

    /**
     * Creates a generator that starts at the given value; its length is the identifiers' length.
     *
     * @param wrap if the generator restarts from the initial value after the last value.
     * @param initialValue first identifier, made of digits and upper-case letters.
     */
    public AlphanumericGenerator(boolean wrap, String initialValue) {
        checkSize(initialValue.length());
        for (char c : initialValue.toCharArray()) {
            if (DIGITS.indexOf(c) < 0) {
                throw new IllegalArgumentException("Not an alphanumeric identifier: " + initialValue);
            }
        }
        this.wrap = wrap;
        this.initialValue = initialValue.toCharArray();
        this.next = initialValue.toCharArray();
    }

    private static int checkSize(int size) {
        if (size < 1) {
            throw new IllegalArgumentException("The identifier length must be positive: " + size);
        }
        return size;
    }

    @Override
    public synchronized String getNextId() {
        if (exhausted) {
            throw new IllegalStateException("The generator reached its last value");
        }
        String id = new String(next);
        int i = next.length - 1;
        while (i >= 0 && next[i] == DIGITS.charAt(DIGITS.length() - 1)) {
            next[i--] = DIGITS.charAt(0);
        }
        if (i >= 0) {
            next[i] = DIGITS.charAt(DIGITS.indexOf(next[i]) + 1);
        } else {
            next = initialValue.clone();
            exhausted = !wrap;
        }
        return id;
    }

    @Override
    public Object nextIdentifier() {
        return getNextId();
    }
}
