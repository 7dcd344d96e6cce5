package org.torrirex.logging;

/**
 * Creates the loggers of the framework.
 */
public final class LoggerFactory {

    private LoggerFactory() {
    }

    /**
     * Returns the logger for a class.
     *
     * @param clazz class that logs.
     * @return the logger named after the class.
     */
    public static Logger getLogger(Class<?> clazz) {
        return new Logger(clazz.getName());
    }
}
