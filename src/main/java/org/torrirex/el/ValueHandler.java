package org.torrirex.el;

/**
 * Value handler for the dynamic evaluation context. Using the intercept() method the value
 * to use for expressions evaluation can be overrided by the implemetation.
 */
public interface ValueHandler {

    /**
     * Callback method for which EL expression is about to be evaluated, it can be used to
     * inspect the evaluation context or override any elements.
     *
     * @param context execution context the expression is being executed in.
     * @param expression EL expression being executed.
     * @param baseValue base value set on the expression evaluation or null.
     * @return The value to associate (base object) to the expression.
     */
    public Object intercept(EvaluatorContext context, String expression, Object baseValue);

}
