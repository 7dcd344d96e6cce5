package org.torrirex.template;

import java.util.Collection;

import org.torrirex.ApplicationContext;
import org.torrirex.service.AbstractService;
import org.torrirex.service.Service;

/**
 * Service for storing template engines and merging with a template
 * context.
 *
 */
public abstract class TemplateService extends AbstractService {

	/** Service identifier. */
	public static final String ID = "TemplateService";

	/**
	 * Gets the service instance by getting it from the application context.
	 *
	 * @return the service instance
	 */
	public static TemplateService getInstance() {
		// The service is looked up by ID on every call. The cast throws ClassCastException if
		// whatever is registered under ID is not a TemplateService.
		return (TemplateService) ApplicationContext.getApplication().getService(ID);
	}

	/**
	 * Gets this service identifier.
	 *
	 * @return this service identifier
	 */
	public String getId() {
		// This is the same constant getInstance uses as its lookup key, so the service is found
		// under its own id.
		return ID;
	}

	/*
	 * @see
	 * org.torrirex.service.AbstractService#getServiceClass()
	 */
	public Class<? extends Service> getServiceClass() {
		// Returns the abstract base rather than the concrete subclass, so every implementation is
		// registered as the same service kind.
		return TemplateService.class;
	}

	/**
	 * Creates a new composite template context.
	 *
	 * @return a new composite template context
	 */
	public abstract CompositeTemplateContext newCompositeTemplateContext();

	/**
	 * Creates a new tools-based composite template context.
	 *
	 * @return a new tools-based composite template context
	 */
	public abstract CompositeTemplateContext newToolsTemplateContext();

	/**
	 * Gets the default template engine.
	 *
	 * @return the default template engine
	 */
	public abstract TemplateEngine getDefaultTemplateEngine();

	/**
	 * Gets the template engine with the given identifier.
	 *
	 * @param id
	 *            template engine identifier
	 *
	 * @return the template engine
	 */
	public abstract TemplateEngine getTemplateEngine(String id);
	
	/**
	 * Gets a template engine for the given template engine id.
	 *
	 * @param templateEngine
	 *            template engine id
	 * @return the template engine
	 */
	public abstract TemplateEngine getTemplateEngineFor(String templateEngine);

	/**
	 * Gets a collection of all template engines
	 *
	 * @return all template engines
	 */
	public abstract Collection<TemplateEngine> getTemplateEngines();

	/**
	 * Gets function with the given name.
	 * 
	 * @param name
	 *            function name
	 * @return
	 */
	public abstract Function getFunction(String name);

	/**
	 * Registers the given function.
	 * 
	 * @param function
	 */
	public abstract void registerFunction(Function function);

	/**
	 * Removes the registration for the given function.
	 * 
	 * @param function
	 */
	public abstract void unregisterFunction(Function function);
}
