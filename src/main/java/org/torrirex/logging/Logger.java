package org.torrirex.logging;

/**
 * Logger of the framework, on the platform logging (java.util.logging).
 */
public class Logger {

    private final java.util.logging.Logger logger;

    Logger(String name) {
        this.logger = java.util.logging.Logger.getLogger(name);
    }

    /**
     * Logs a warning with its cause.
     *
     * @param message message to log.
     * @param cause cause of the warning, may be <code>null</code>.
     */
    public void warn(String message, Throwable cause) {
        logger.log(java.util.logging.Level.WARNING, message, cause);
    }
}
