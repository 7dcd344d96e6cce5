/*
 * Subtype of DataSetException that adds no fields or behavior; each of its four constructors
 * passes the message, the cause or both unchanged to the matching superclass constructor.
 */
package org.torrirex.dataset.storage;

import org.torrirex.dataset.DataSetException;

/**
 * Exception thrown by the dataset storages.
 */
public class DataSetStorageException extends DataSetException {

  public DataSetStorageException() {
    super();
  }

  public DataSetStorageException(final String message) {
    super(message);
  }

  public DataSetStorageException(final Throwable th) {
    super(th);
  }

  public DataSetStorageException(final String message, final Throwable th) {
    super(message, th);
  }

}
