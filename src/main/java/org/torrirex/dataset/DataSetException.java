/*
 * Unchecked base exception for dataset errors; each constructor hands its message and cause
 * unchanged to RuntimeException.
 */
package org.torrirex.dataset;

/**
 * Base exception of the datasets.
 */
public class DataSetException extends RuntimeException {

    public DataSetException() {
        super();
    }

    public DataSetException(String message) {
        super(message);
    }

    public DataSetException(Throwable cause) {
        super(cause);
    }

    public DataSetException(String message, Throwable cause) {
        super(message, cause);
    }

}
