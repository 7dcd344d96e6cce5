package org.torrirex.el;

import java.util.HashMap;

/**
 * Evaluation context: the vars of the evaluation in a map, the roots and the options.
 */
@SuppressWarnings("serial")
public class DefaultEvaluatorContext extends HashMap<String, Object> implements EvaluatorContext {

    private final Evaluator evaluator;
    private final Roots roots = new DefaultRoots();
    private boolean reportErrors;
    private MemberAccess memberAccess;
    private ValueHandler valueHandler;

    /**
     * Creates the context of an evaluator.
     *
     * @param evaluator the evaluator of the context.
     */
    public DefaultEvaluatorContext(Evaluator evaluator) {
        this.evaluator = evaluator;
    }

    @Override
    public Roots getRoots() {
        return roots;
    }

    @Override
    public Evaluator getEvaluator() {
        return evaluator;
    }

    @Override
    public void setReportErrors(boolean reportErrors) {
        this.reportErrors = reportErrors;
    }

    @Override
    public boolean isReportErrors() {
        return reportErrors;
    }

    @Override
    public void setMemberAccess(MemberAccess memberAccess) {
        this.memberAccess = memberAccess;
    }

    @Override
    public MemberAccess getMemberAccess() {
        return memberAccess;
    }

    @Override
    public ValueHandler getValueHandler() {
        return valueHandler;
    }

    @Override
    public void setValueHandler(ValueHandler valueHandler) {
        this.valueHandler = valueHandler;
    }
}
