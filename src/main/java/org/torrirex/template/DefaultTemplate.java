/*
 * Wraps one parsed Velocity template together with the engine that created it; merging is handed
 * back to that engine, which attaches the context's reference insertion handler before rendering.
 */
package org.torrirex.template;

import java.io.IOException;
import java.io.Writer;

/**
 * Template of the {@link DefaultTemplateEngine}: a parsed Velocity template.
 *
 */
public class DefaultTemplate implements Template {

	private final DefaultTemplateEngine templateEngine;
	private final org.apache.velocity.Template template;

	DefaultTemplate(DefaultTemplateEngine templateEngine, org.apache.velocity.Template template) {
		this.templateEngine = templateEngine;
		this.template = template;
	}

	public String getName() {
		return template.getName();
	}

	public TemplateEngine getTemplateEngine() {
		return templateEngine;
	}

	public void merge(TemplateContext context, Writer output) throws IOException {
		templateEngine.merge(context, this, output);
	}

	/**
	 * The engine's merge casts its template to this class and renders through this accessor.
	 */
	org.apache.velocity.Template getVelocityTemplate() {
		return template;
	}
}
