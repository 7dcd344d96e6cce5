package org.torrirex.el;

import org.torrirex.extension.Extension;
import org.torrirex.extension.ExtensionService;

/**
 * Factory of the OGNL evaluators, the built-in extension of the evaluators extension point.
 */
public class DefaultEvaluatorFactory implements EvaluatorFactory {

    /**
     * Id of the OGNL evaluator extension.
     */
    public static final String ID = "ognl";

    @Override
    public String getId() {
        return ID;
    }

    @Override
    public Extension getExtension() {
        return ExtensionService.getInstance().getExtension(EvaluatorFactory.class, ID);
    }

    @Override
    public Evaluator newEvaluator() {
        return new DefaultEvaluator();
    }
}
