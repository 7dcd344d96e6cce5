/*
 * Subtype of ImageException with no fields of its own; its four constructors pass the message and
 * cause unchanged to the matching superclass constructor.
 */
package org.torrirex.image;

/**
 * Exception thrown by image renderers.
 */
public class ImageRendererException extends ImageException {

  public ImageRendererException() {
    super();
  }

  public ImageRendererException(final String message) {
    super(message);
  }

  public ImageRendererException(final Throwable th) {
    super(th);
  }

  public ImageRendererException(final String message, final Throwable th) {
    super(message, th);
  }

}
