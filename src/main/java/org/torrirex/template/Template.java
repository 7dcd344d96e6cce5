package org.torrirex.template;

import java.io.IOException;
import java.io.Writer;

/**
 * Interface for templates.
 *
 */
public interface Template {

	/**
	 * Gets the template name.
	 *
	 * @return the template name
	 */
	String getName();

	/**
	 * Returns the template engine.
	 *
	 * @return the template engine
	 */
	TemplateEngine getTemplateEngine();

	/**
	 * Merges the template with output using the given template context.
	 *
	 * @param context
	 *            template context
	 * @param output
	 *            output writer
	 * @throws IOException
	 *             thrown on I/O errors
	 */
	void merge(TemplateContext context, Writer output) throws IOException;
}
