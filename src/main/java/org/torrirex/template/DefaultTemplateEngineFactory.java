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

	/** Id of the built-in Velocity extension. */
	public static final String ID = "velocity";

	/**
	 * Returns the id of the extension implementing this factory, which is also the id of its
	 * engines; {@link #ID} for a factory of no extension.
	 */
	public String getId() {
		Extension extension = getExtension();
		return extension != null ? extension.getId() : ID;
	}

	/**
	 * Returns the extension of the template engines extension point whose factory is this one.
	 */
	public Extension getExtension() {
		for (Extension extension : ExtensionService.getInstance().getExtensionPoint(TemplateEngineFactory.class).getExtensions()) {
			if (extension.getFactoryClassName().equals(getClass().getName()) && extension.getFactory() == this) {
				return extension;
			}
		}
		return null;
	}

	public TemplateEngine newTemplateEngine(Parameters parameters) {
		return new DefaultTemplateEngine(getId(), parameters);
	}
}
