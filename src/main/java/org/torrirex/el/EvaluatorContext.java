package org.torrirex.el;

import java.util.Map;

/**
 * An evaluator context allows to set/get configuration values for an EL evaluation and also
 * to set/get the vars for the EL evaluation.
 * <p/>
 * As an evaluator context is a <code>Map</code> the vars could be set/get from the map
 * methods.
 */
public interface EvaluatorContext extends Map<String, Object> {

    /**
     * Returns the context roots, these are the ROOT objects for EL expressions.
     *
     * @return the conext roots.
     */
    public Roots getRoots();

    /**
     * Returns the evaluator associated to the context.
     *
     * @return the context associated evaluator,
     */
    public Evaluator getEvaluator();

    /**
     * If report errors is enabled any EL parsing/execution exception will not be thrown but
     * reported back as part of the EL result.
     *
     * @param reportErrors if errors must be reported back as part of the EL result.
     */
    public void setReportErrors(boolean reportErrors);

    /**
     * Returns if report errors behaviour is enabled or not.
     *
     * @return if report errors behaviour is enabled or not.
     * @see #setReportErrors(boolean)
     */
    public boolean isReportErrors();

    /**
     * Sets the member access hanlder for the context. If not set
     * (<code>NULL</code>) the standard member access will be used. Setting the
     * member access can be used to filter if a certain field, property or method can be
     * accessed for read/write.
     *
     * @param memberAccess member access handler.
     * @see MemberAccess
     */
    public void setMemberAccess(MemberAccess memberAccess);

    /**
     * Returns the context member access hanlder.
     *
     * @return the context member access hanlder.
     * @see #setMemberAccess(MemberAccess)
     */
    public MemberAccess getMemberAccess();

    /**
     * Returns the context value hanlder.
     *
     * @return the context value hanlder.
     * @see #setValueHandler(ValueHandler)
     */
    public ValueHandler getValueHandler();

    /**
     * Sets a value hanlder for the context. If not set (<code>NULL</code>) no special
     * handling will be done for roots.
     * <p/>
     * The value handler must return the value to use as property root.
     *
     * @param valueHandler property root value handler.
     * @see ValueHandler
     */
    public void setValueHandler(ValueHandler valueHandler);

}
