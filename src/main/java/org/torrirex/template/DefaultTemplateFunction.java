package org.torrirex.template;

import java.io.IOException;
import java.io.Writer;

/**
 * Function whose body is a template, merged with the context the function is called in; the
 * arguments are in that context under their names.
 *
 */
public class DefaultTemplateFunction implements TemplateFunction {

	private final String name;
	private final String[] argumentNames;
	private final boolean strict;
	private final boolean localContext;
	private final Template template;

	DefaultTemplateFunction(String name, String[] argumentNames, boolean strict, boolean localContext, Template template) {
		this.name = name;
		this.argumentNames = argumentNames;
		this.strict = strict;
		this.localContext = localContext;
		this.template = template;
	}

	public String getName() {
		return name;
	}

	public String[] getArgumentNames() {
		return argumentNames;
	}

	public boolean isStrict() {
		return strict;
	}

	public boolean isLocalContext() {
		return localContext;
	}

	public Template getTemplate() {
		return template;
	}

	public void execute(Object[] arguments, TemplateContext templateContext, Writer writer) throws IOException {
		template.merge(templateContext, writer);
	}
}
