package org.torrirex.el;

import java.util.Map;

/**
 * An evaluator allows to evaluate EL expression and to retrieve or set properties.
 * <p/>
 * All the evaluation methods receive a {@link EvaluatorContext} instance as last argument
 * containing configuration options and root values. See {@link EvaluatorContext} for more
 * information.
 */
public interface Evaluator {

    /**
     * Constant defining the id of the default evaluator
     */
    public static final String DEFAULT_EVALUATOR = "$DEFAULT$";

    /**
     * Creates a new evaluation context.
     *
     * @return a new evaluation context.
     */
    public EvaluatorContext newContext();

    /**
     * Creates a new evaluation context.
     *
     * @param vars context vars.
     * @return a new evaluation context.
     */
    public EvaluatorContext newContext(Map<String, Object> vars);

    /**
     * Converts the given value to the specified type.
     *
     * @param value value to convert.
     * @param type type to convert the value to.
     * @return The converted value.
     * @throws EvaluatorException if there was a problem with the EL expression.
     */
    public Object convert(Object value, Class<?> type);

    /**
     * Evaluates the expresion using the given context.
     *
     * @param expr expression to evaluate.
     * @param context context to use.
     * @return the expression evaluation result.
     * @throws EvaluatorException if there was a problem with the EL expression.
     */
    public Object evaluate(String expr, EvaluatorContext context);

    /**
     * Returns the property value for the specified expression using the given context.
     * <p/>
     * The expression must resolve to a property reference. <code>null</code> is returned if
     * there is no such property.
     *
     * @param expr expression to evaluate.
     * @param context context to use.
     * @return the expression evaluation result, <code>null</code> if the property does not
     * exist.
     * @throws EvaluatorException if there was a problem with the EL expression.
     */
    public Object getValue(String expr, EvaluatorContext context);

    /**
     * Sets a property value for the specified expression using the given context.
     * <p/>
     * The expression must resolve to a property reference. The property must exist.
     *
     * @param expr expression to evaluate.
     * @param context context to use.
     * @param value value to set on the resolved property.
     * @throws EvaluatorException if there was a problem with the EL expression.
     */
    public void setValue(String expr, EvaluatorContext context, Object value);

    /**
     * Returns a property value for the given base and property expression.
     * <p/>
     *
     * @param base base object containing the property.
     * @param expr EL expression to the property.
     * @param context context to use.
     * @return Returns <code>NULL</code> if the property does not exist.
     * @throws EvaluatorException if there was a problem with the EL expression.
     */
    public Object getProperty(Object base, String expr, EvaluatorContext context);

    /**
     * Sets a property for the given base and property expression.
     * <p/>
     *
     * @param base base object containing the property.
     * @param expr EL expression to the property.
     * @param context context to use.
     * @param value value to set.
     * @throws EvaluatorException if the property does not exist.
     */
    public void setProperty(Object base, String expr, EvaluatorContext context, Object value);
}
