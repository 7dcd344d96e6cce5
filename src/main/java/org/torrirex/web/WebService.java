package org.torrirex.web;

import org.torrirex.ApplicationContext;
import org.torrirex.parameter.Parameters;
import org.torrirex.server.RequestHandler;
import org.torrirex.service.AbstractService;
import org.torrirex.service.Service;

/**
 * Service to manage and control a web server.
 *
 */
public abstract class WebService extends AbstractService {

	/**
	 * The service identifier
	 */
	public static final String ID = "WebService";

    /**
     * Looks up the service registered under ID and casts it; another service type under that ID
     * throws ClassCastException.
     */
    public static WebService getInstance() {
		return (WebService) ApplicationContext.getApplication().getService(ID);
	}

    /**
     * Not final here, unlike the update and validation services; getInstance looks up ID whatever
     * an override of this returns.
     */
    @Override
	public String getId() {
		return ID;
	}
	
	/**
	 * Reports the abstract type, not the concrete subclass.
	 */
	@Override
	public Class<? extends Service> getServiceClass() {
		return WebService.class;
	}

	/**
	 * Returns the web server used
	 *
	 * @return the web server used
	 */
	public abstract WebServer getWebServer();

    /**
	 * Returns the execution web server context
	 *
	 * @return the execution web server context
	 */
	public abstract WebServerContext getWebServerContext();

	/**
	 * Returns the URIManager
	 *
	 * @return the URIManager
	 */
	public abstract URIManager getURIManager();

    /**
	 * Adds a servlet proxy, with default parameters.
	 * The servlet is loaded on startup.
	 *
	 * @param id               the proxy id
	 * @param urlPattern       the url pattern
	 * @param servletClassName the servlet class name
	 * @return the added servlet proxy
	 */
	public abstract RequestHandler addServletProxy(String id, String urlPattern,String servletClassName);

	/**
	 * Adds a servlet proxy, with default parameters
	 *
	 * @param id               the proxy id
	 * @param urlPattern       the url pattern
	 * @param servletClassName the servlet class name
	 * @param lazy             if the servlet initialization must be load
	 *                         lazyly (on first request); by default is loaded on statup
	 * @return the added servlet proxy
	 */
	public abstract RequestHandler addServletProxy(String id, String urlPattern,String servletClassName,boolean lazy);

	/**
	 * Adds a servlet proxy, with default parameters
	 *
	 * @param id               the proxy id
	 * @param urlPattern       the url pattern
	 * @param servletClassName the servlet class name
	 * @param lazy             if the servlet initialization must be load
	 *                         lazyly (on first request); by default is loaded on statup
	 * @param initParameters   optional initialization parameters
	 * @return the added servlet proxy
	 */
	public abstract  RequestHandler addServletProxy(String id, String urlPattern,String servletClassName,boolean lazy,Parameters initParameters);

}
