package org.torrirex.el;

/**
 * Exception thrown when there is a problem evaluating an EL expression.
 */
public class EvaluatorException extends RuntimeException {

  public EvaluatorException() {
    super();
  }

  public EvaluatorException(String message) {
    super(message);
  }

  public EvaluatorException(Throwable cause) {
    super(cause);
  }

  public EvaluatorException(String message, Throwable cause) {
    super(message, cause);
  }

}
