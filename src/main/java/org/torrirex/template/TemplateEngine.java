package org.torrirex.template;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.Collection;

import org.torrirex.parameter.Parameters;

/**
 * Templating engine component.
 *
 */
public interface TemplateEngine {

    /**
     * Gets the unique identifier for this template engine.
     * 
     * @return
     */
    public String getId();

    /**
     * Returns the name of this template engine.
     * 
     * @return
     */
    public String getName();

    /**
     * Gets this template engine type.
     * 
     * @return
     */
    public String getType();

    /**
     * Gets the parameters.
     *
     * @return the parameters
     */
    public Parameters getParameters();

    /**
     * Returns a template from the given resource name.
     *
     * @param name
     *            resource name
     *
     * @return a new template
     */
    public Template getTemplate(String name);

    /**
     * Creates a new template from the given reader.
     *
     * @param name
     *            name of the template
     * @param source
     *            reader to read the template from
     *
     * @return a new template
     */
    public Template newTemplate(String name, Reader source);

    /**
     * Gets a new template context.
     *
     * @return a new template context instance
     */
    public TemplateContext newTemplateContext();

    /**
     * Gets a new composition template context.
     * 
     * @return
     */
    public CompositeTemplateContext newCompositeTemplateContext();

    /**
     * Gets a new tools-based composition template context.
     * 
     * @return
     */
    public CompositeTemplateContext newToolsTemplateContext();

    /**
     * Gets a collection of template functions.
     * 
     * @return
     */
    public Collection<Function> getFunctions();

    /**
     * Gets function with the given name.
     * 
     * @param name
     *            function name
     * @return
     */
    public Function getFunction(String name);

    /**
     * Registers the given function.
     * 
     * @param function
     */
    public void registerFunction(Function function);

    /**
     * Removes the registration for the given function.
     * 
     * @param function
     */
    public void unregisterFunction(Function function);
    
	/**
	 * Builds a template-backed function called name from value. This overload declares no argument
	 * names.
	 */
	public TemplateFunction newTemplateFunction(String name, String value);

	/**
	 * Same as above, with the argument names the function reports through getArgumentNames.
	 */
	public TemplateFunction newTemplateFunction(String name, String[] arguments, String value);

	/**
	 * Full form. strictArguments and localContext match the Function flags isStrict and
	 * isLocalContext, which control whether null arguments are errors and whether the body sees
	 * only its arguments.
	 */
	public TemplateFunction newTemplateFunction(String name, String[] arguments, boolean strictArguments, boolean localContext, String value);

	/**
	 * Merges the given template with an output writer using the given context.
	 *
	 * @param context
	 *            template context
	 * @param template
	 *            template to merge
	 * @param output
	 *            output writer
	 * @throws IOException
	 *             thrown on I/O errors
	 */
	public void merge(TemplateContext context, Template template, Writer output) throws IOException;
}
