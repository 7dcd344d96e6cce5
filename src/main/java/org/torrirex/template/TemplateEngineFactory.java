package org.torrirex.template;

import org.torrirex.extension.Factory;
import org.torrirex.parameter.Parameters;

/**
 * Interface for template engine factories.
 * 
 */
public interface TemplateEngineFactory extends Factory {

    /**
     * Gets an instance of {@link TemplateEngine}. The parameters are used to instantiate the template 
     * engine.
     *
     * @param parameters extra configuration parameters
     *
     * @return an instance of {@link TemplateEngine}
     */
	TemplateEngine newTemplateEngine(Parameters parameters);
}
