package org.torrirex.dataset;

/**
 * <p>
 * DataSetServiceException exception
 * </p>
 */
public class DataSetServiceException extends DataSetException {

    /**
     * 
     * Constructor for DataSetServiceException.
     */
    public DataSetServiceException() {
        // Every constructor only passes its arguments to the matching DataSetException
        // constructor, so this class adds a distinct type to catch but no state.
        super();
    }

    /**
     * 
     * Constructor for DataSetServiceException.
     * @param message
     */
    public DataSetServiceException(String message) {
        super(message);
    }

    /**
     * 
     * Constructor for DataSetServiceException.
     * @param cause
     */
    public DataSetServiceException(Throwable cause) {
        super(cause);
    }

    /**
     * 
     * Constructor for DataSetServiceException.
     * @param message
     * @param cause
     */
    public DataSetServiceException(String message, Throwable cause) {
        super(message, cause);
    }

}
