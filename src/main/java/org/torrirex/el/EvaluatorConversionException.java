/*
 * Subtype of EvaluatorException that adds no state; its four constructors forward the message, the
 * cause or both straight to the matching superclass constructor.
 */
package org.torrirex.el;

/**
 * Evaluator conversion exception.
 */
public class EvaluatorConversionException extends EvaluatorException {

  public EvaluatorConversionException() {
    super();
  }

  public EvaluatorConversionException(final String message) {
    super(message);
  }

  public EvaluatorConversionException(final Throwable th) {
    super(th);
  }

  public EvaluatorConversionException(final String message, final Throwable th) {
    super(message, th);
  }

}
