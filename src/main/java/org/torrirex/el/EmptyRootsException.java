package org.torrirex.el;

/**
 * Exception thrown when poping a value from an empty roots container.
 */
public class EmptyRootsException extends EvaluatorException {

  /**
   * Constructors only forward to EvaluatorException, so catching that also catches this.
   */
  public EmptyRootsException() {
    super();
  }

  public EmptyRootsException(final String message) {
    super(message);
  }

  public EmptyRootsException(final Throwable th) {
    super(th);
  }

  public EmptyRootsException(final String message, final Throwable th) {
    super(message, th);
  }

}
