package org.torrirex.template;

/**
 * Interface to get information about the template being processed.
 *
 */
public interface TemplateInfo {

	/**
	 * Gets template current line number.
	 *
	 * @return
	 */
	int getLine();

	/**
	 * Gets template current column number in line
	 *
	 * @return
	 */
	int getColumn();

	/**
	 * Gets current template.
	 *
	 * @return
	 */
	String getTemplate();
}
