package org.torrirex.utilities;

/**
 * Checks of method arguments.
 */
public final class ArgumentUtilities {

    private ArgumentUtilities() {
    }

    /**
     * Validates that an argument is not <code>null</code>.
     *
     * @param argument argument value.
     * @param name argument name, used in the message.
     * @throws IllegalArgumentException if the argument is <code>null</code>.
     */
    public static void validateIfNotNull(Object argument, String name) {
        if (argument == null) {
            throw new IllegalArgumentException("The argument '" + name + "' must not be null.");
        }
    }
}
