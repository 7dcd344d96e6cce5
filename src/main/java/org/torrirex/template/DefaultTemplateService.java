package org.torrirex.template;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.torrirex.Application;
import org.torrirex.extension.DefaultExtension;
import org.torrirex.extension.DefaultExtensionService;
import org.torrirex.extension.Extension;
import org.torrirex.extension.ExtensionPoint;
import org.torrirex.extension.ExtensionService;
import org.torrirex.service.Service;

/**
 * Default template service. It creates its engines through the {@link TemplateEngineFactory}
 * extension point, which it registers with the Velocity engine as built-in extension; each
 * extension gives one engine, whose id is the extension id.
 *
 */
public class DefaultTemplateService extends TemplateService {

	/** Id of the template engines extension point. */
	public static final String EXTENSION_POINT_ID = "TemplateEngineFactory";

	private final Map<String, TemplateEngine> engines = new ConcurrentHashMap<String, TemplateEngine>();
	private final Map<String, Function> functions = new ConcurrentHashMap<String, Function>();
	private ExtensionPoint extensionPoint;

	@Override
	public void start(Application application) {
		super.start(application);
		extensionPoint = DefaultExtensionService.registerExtensionPoint((ExtensionService) application.getService(ExtensionService.ID),
				EXTENSION_POINT_ID, "Template engines", TemplateEngineFactory.class,
				new DefaultExtension(DefaultTemplateEngineFactory.ID, "Velocity", DefaultTemplateEngineFactory.class.getName()));
	}

	/**
	 * Creates a tools context: every service of the application answers under its id.
	 *
	 * @param application
	 *            the application whose services are in the context
	 * @return a new tools context
	 */
	static CompositeTemplateContext newToolsTemplateContext(Application application) {
		TemplateContext services = new DefaultTemplateContext();
		for (Service service : application.getServices()) {
			services.put(service.getId(), service);
		}
		CompositeTemplateContext context = new DefaultCompositeTemplateContext();
		context.addContext(services);
		return context;
	}

	public CompositeTemplateContext newCompositeTemplateContext() {
		return new DefaultCompositeTemplateContext();
	}

	public CompositeTemplateContext newToolsTemplateContext() {
		return newToolsTemplateContext(getApplication());
	}

	public TemplateEngine getDefaultTemplateEngine() {
		return engine(extensionPoint.getDefaultExtension());
	}

	/**
	 * Gets the template engine with the given identifier.
	 *
	 * @return the template engine, <code>null</code> if there is none with that id
	 */
	public TemplateEngine getTemplateEngine(String id) {
		return engine(extensionPoint.getExtension(id));
	}

	/**
	 * Gets the template engine with the given id, or the default one if there is none with that id.
	 */
	public TemplateEngine getTemplateEngineFor(String templateEngine) {
		TemplateEngine engine = getTemplateEngine(templateEngine);
		return engine != null ? engine : getDefaultTemplateEngine();
	}

	public Collection<TemplateEngine> getTemplateEngines() {
		Collection<TemplateEngine> all = new ArrayList<TemplateEngine>();
		for (Extension extension : extensionPoint.getExtensions()) {
			all.add(engine(extension));
		}
		return all;
	}

	private TemplateEngine engine(Extension extension) {
		if (extension == null) {
			return null;
		}
		return engines.computeIfAbsent(extension.getId(), id -> {
			TemplateEngine engine = ((TemplateEngineFactory) extension.getFactory()).newTemplateEngine(extension.getParameters());
			for (Function function : functions.values()) {
				engine.registerFunction(function);
			}
			return engine;
		});
	}

	public Function getFunction(String name) {
		return functions.get(name);
	}

	/**
	 * Registers the function on the service and on all its engines.
	 */
	public void registerFunction(Function function) {
		functions.put(function.getName(), function);
		for (TemplateEngine engine : engines.values()) {
			engine.registerFunction(function);
		}
	}

	/**
	 * Removes the function from the service and from all its engines.
	 */
	public void unregisterFunction(Function function) {
		functions.remove(function.getName());
		for (TemplateEngine engine : engines.values()) {
			engine.unregisterFunction(function);
		}
	}
}
