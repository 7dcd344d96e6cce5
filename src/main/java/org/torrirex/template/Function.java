package org.torrirex.template;

import java.io.IOException;
import java.io.Writer;

/**
 * Interface for functions.
 *
 */
public interface Function {

	/**
	 * Returns function name.
	 *
	 * @return
	 */
	String getName();

	/**
	 * Returns function argument names.
	 *
	 * @return
	 */
	String[] getArgumentNames();

	/**
	 * Returns true if null values for arguments result in errors.
	 *
	 * @return
	 */
	boolean isStrict();

	/**
	 * Returns true if this function is to be executed in a context that only
	 * has the arguments defined.
	 *
	 * @return
	 */
	boolean isLocalContext();

	/**
	 * Executes the function.
	 *
	 * @param arguments
	 *            arguments instances
	 * @param templateContext
	 *            template context
	 * @param writer
	 *            output writer for rendered result
	 * @throws IOException
	 *             thrown on I/O errors
	 */
	void execute(Object[] arguments, TemplateContext templateContext,
			Writer writer) throws IOException;
}
