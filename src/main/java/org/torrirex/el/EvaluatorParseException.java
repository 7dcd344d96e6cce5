package org.torrirex.el;

/**
 * Exception thrown when there is a problem parsing an EL expression.
 */
public class EvaluatorParseException extends EvaluatorException {

  /**
   * Constructors only forward to EvaluatorException, so catching that also catches this.
   */
  public EvaluatorParseException() {
    super();
  }

  public EvaluatorParseException(final String message) {
    super(message);
  }

  public EvaluatorParseException(final Throwable th) {
    super(th);
  }

  public EvaluatorParseException(final String message, final Throwable th) {
    super(message, th);
  }

}
