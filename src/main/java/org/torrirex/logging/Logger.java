package org.torrirex.logging;

/**
 * Logger of the framework, named after the class that logs.
 */
public class Logger {

    private final String name;

    Logger(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
