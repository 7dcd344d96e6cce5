package org.torrirex.template;

import org.torrirex.extension.Extension;
import org.torrirex.extension.ExtensionService;
import org.torrirex.parameter.Parameters;

/**
 * Factory of the Velocity template engines, the built-in extension of the template engines
 * extension point.
 *
 */
public class DefaultTemplateEngineFactory implements TemplateEngineFactory {

	/** Id of the Velocity extension, which is also the id of its engines. */
	public static final String ID = "velocity";

	public String getId() {
		return ID;
	}

	public Extension getExtension() {
		return ExtensionService.getInstance().getExtension(TemplateEngineFactory.class, ID);
	}

	public TemplateEngine newTemplateEngine(Parameters parameters) {
		return new DefaultTemplateEngine(ID, parameters);
	}
}
