package org.torrirex.el;

import org.torrirex.utilities.converter.Converter;

/**
 * EL specialization of the {@link org.torrirex.utilities.converter.Converter} to use
 * with the {@link EvaluatorService}
 */
public interface EvaluatorConverter extends Converter {

}
