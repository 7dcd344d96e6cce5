package org.torrirex.template;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.Writer;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.velocity.app.event.EventCartridge;
import org.apache.velocity.context.Context;
import org.apache.velocity.exception.VelocityException;
import org.apache.velocity.runtime.RuntimeInstance;
import org.apache.velocity.runtime.parser.ParseException;
import org.apache.velocity.runtime.resource.loader.ClasspathResourceLoader;
import org.torrirex.ApplicationContext;
import org.torrirex.parameter.Parameters;

/**
 * Template engine on Apache Velocity 2. Templates are loaded from the class path; the engine
 * parameters are Velocity properties. A registered function is called from a template as
 * <code>#name(arguments)</code>.
 *
 */
public class DefaultTemplateEngine implements TemplateEngine {

	private final String id;
	private final Parameters parameters;
	private final RuntimeInstance velocity = new RuntimeInstance();
	private final Map<String, Function> functions = new ConcurrentHashMap<String, Function>();

	/**
	 * Creates and initializes the engine.
	 *
	 * @param id
	 *            engine id
	 * @param parameters
	 *            Velocity properties
	 */
	public DefaultTemplateEngine(String id, Parameters parameters) {
		this.id = id;
		this.parameters = parameters;
		velocity.setProperty("resource.loaders", "class");
		velocity.setProperty("resource.loader.class.class", ClasspathResourceLoader.class.getName());
		for (String name : parameters.getNames()) {
			velocity.setProperty(name, parameters.get(name));
		}
		velocity.setApplicationAttribute(DefaultTemplateEngine.class, this);
		velocity.init();
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return "Velocity";
	}

	public String getType() {
		return "velocity";
	}

	public Parameters getParameters() {
		return parameters;
	}

	/**
	 * Returns a template from the given class path resource.
	 *
	 * @throws TemplateException
	 *             if the resource is missing or cannot be parsed
	 */
	public Template getTemplate(String name) {
		try {
			return new DefaultTemplate(this, velocity.getTemplate(name, "UTF-8"));
		} catch (VelocityException e) {
			throw new TemplateException("Cannot load template " + name, e);
		}
	}

	/**
	 * Creates a new template from the given reader.
	 *
	 * @throws TemplateException
	 *             if the text cannot be parsed
	 */
	public Template newTemplate(String name, Reader source) {
		org.apache.velocity.Template template = new org.apache.velocity.Template();
		template.setName(name);
		template.setRuntimeServices(velocity);
		try {
			template.setData(velocity.parse(source, template));
			template.initDocument();
		} catch (ParseException | VelocityException e) {
			throw new TemplateException("Cannot parse template " + name, e);
		}
		return new DefaultTemplate(this, template);
	}

	public TemplateContext newTemplateContext() {
		return new DefaultTemplateContext();
	}

	public CompositeTemplateContext newCompositeTemplateContext() {
		return new DefaultCompositeTemplateContext();
	}

	public CompositeTemplateContext newToolsTemplateContext() {
		return DefaultTemplateService.newToolsTemplateContext(ApplicationContext.getApplication());
	}

	public Collection<Function> getFunctions() {
		return Collections.unmodifiableCollection(functions.values());
	}

	public Function getFunction(String name) {
		return functions.get(name);
	}

	public void registerFunction(Function function) {
		functions.put(function.getName(), function);
		velocity.addDirective(new FunctionDirective(function.getName()));
	}

	public void unregisterFunction(Function function) {
		functions.remove(function.getName());
		velocity.removeDirective(function.getName());
	}

	public TemplateFunction newTemplateFunction(String name, String value) {
		return newTemplateFunction(name, new String[0], value);
	}

	public TemplateFunction newTemplateFunction(String name, String[] arguments, String value) {
		return newTemplateFunction(name, arguments, false, false, value);
	}

	public TemplateFunction newTemplateFunction(String name, String[] arguments, boolean strictArguments, boolean localContext,
			String value) {
		return new DefaultTemplateFunction(name, arguments, strictArguments, localContext, newTemplate(name, new StringReader(value)));
	}

	/**
	 * Merges the template; the context's reference insertion handler sees every value written out.
	 *
	 * @throws TemplateException
	 *             if the merge fails
	 */
	public void merge(final TemplateContext context, Template template, Writer output) throws IOException {
		Context velocityContext = new VelocityContextAdapter(context);
		final ReferenceInsertionEventHandler handler = context.getReferenceInsertionEventHandler();
		if (handler != null) {
			EventCartridge cartridge = new EventCartridge();
			cartridge.addEventHandler(new org.apache.velocity.app.event.ReferenceInsertionEventHandler() {
				public Object referenceInsert(Context velocity, String reference, Object value) {
					return handler.referenceInsert(context, reference, value);
				}
			});
			cartridge.attachToContext(velocityContext);
		}
		try {
			((DefaultTemplate) template).getVelocityTemplate().merge(velocityContext, output);
		} catch (VelocityException e) {
			if (e.getCause() instanceof TemplateException) {
				throw (TemplateException) e.getCause();
			}
			throw new TemplateException("Cannot merge template " + template.getName(), e);
		}
		output.flush();
	}

	/**
	 * Executes a function called from a template: its arguments are put under their names into a
	 * context of their own, which sees the calling context unless the function has a local context,
	 * and which has the reference insertion handler of the calling context.
	 *
	 * @throws TemplateFunctionException
	 *             if a strict function gets a null argument
	 */
	void execute(Function function, Object[] arguments, TemplateContext outer, Writer writer) throws IOException {
		TemplateContext context = new DefaultTemplateContext();
		if (!function.isLocalContext()) {
			DefaultCompositeTemplateContext composite = new DefaultCompositeTemplateContext();
			composite.addContext(outer);
			context = composite;
		}
		context.setReferenceInsertionEventHandler(outer.getReferenceInsertionEventHandler());
		String[] names = function.getArgumentNames();
		for (int i = 0; i < arguments.length; i++) {
			if (arguments[i] == null && function.isStrict()) {
				throw new TemplateFunctionException("Argument " + (i + 1) + " of function " + function.getName() + " is null");
			}
			if (names != null && i < names.length) {
				context.put(names[i], arguments[i]);
			}
		}
		function.execute(arguments, context, writer);
	}
}
