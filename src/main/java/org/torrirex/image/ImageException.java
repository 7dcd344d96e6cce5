/*
 * Unchecked base exception for image service failures; each constructor hands its message and
 * cause unchanged to RuntimeException.
 */
package org.torrirex.image;

/**
 * Base exception of the image service.
 */
public class ImageException extends RuntimeException {

  public ImageException() {
    super();
  }

  public ImageException(String message) {
    super(message);
  }

  public ImageException(Throwable cause) {
    super(cause);
  }

  public ImageException(String message, Throwable cause) {
    super(message, cause);
  }

}
