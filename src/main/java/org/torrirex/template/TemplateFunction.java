package org.torrirex.template;

/**
 * A function based on a template.
 *
 */
public interface TemplateFunction extends Function {

	/**
	 * Gets the function template.
	 *
	 * @return the function template
	 */
	Template getTemplate();
}
