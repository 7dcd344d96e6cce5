package org.torrirex.el;

import org.torrirex.extension.Factory;

/**
 * Factory of evaluator instances, {@link org.torrirex.el.Evaluator}.
 */
public interface EvaluatorFactory extends Factory {

    /**
     * Creates a new evaluator.
     *
     * @return a new evaluator.
     */
    public Evaluator newEvaluator();
}
