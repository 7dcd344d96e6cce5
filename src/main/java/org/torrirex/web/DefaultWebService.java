package org.torrirex.web;

import org.torrirex.Application;
import org.torrirex.parameter.Parameters;
import org.torrirex.server.RequestHandler;

/**
 * Default web service: owns one {@link DefaultWebServer}, created and started with the service
 * (its settings are read then) and stopped with it.
 *
 */
public class DefaultWebService extends WebService implements ServletProxyFactroy {

	private DefaultWebServer webServer;
	private URIManager uriManager;

	@Override
	public void start(Application application) {
		super.start(application);
		webServer = new DefaultWebServer();
		uriManager = new DefaultURIManager(webServer);
		webServer.start();
	}

	@Override
	public void stop() {
		webServer.stop();
	}

	public WebServer getWebServer() {
		return webServer;
	}

	public WebServerContext getWebServerContext() {
		return webServer;
	}

	public URIManager getURIManager() {
		return uriManager;
	}

	public RequestHandler addServletProxy(String id, String urlPattern, String servletClassName) {
		return addServletProxy(id, urlPattern, servletClassName, false);
	}

	public RequestHandler addServletProxy(String id, String urlPattern, String servletClassName, boolean lazy) {
		return addServletProxy(id, urlPattern, servletClassName, lazy, null);
	}

	/**
	 * Adds a servlet proxy under its id, mapped at the URL pattern.
	 */
	public RequestHandler addServletProxy(String id, String urlPattern, String servletClassName, boolean lazy,
			Parameters initParameters) {
		ServletProxy proxy = newServletProxy(id, urlPattern, servletClassName, lazy, initParameters);
		webServer.addServlet(id, (DefaultServletProxy) proxy, null, lazy ? -1 : 1, urlPattern);
		return proxy;
	}

	public ServletProxy newServletProxy(String id, String urlPattern, String servletClassName) {
		return newServletProxy(id, urlPattern, servletClassName, false);
	}

	public ServletProxy newServletProxy(String id, String urlPattern, String servletClassName, boolean lazy) {
		return newServletProxy(id, urlPattern, servletClassName, lazy, null);
	}

	/**
	 * Creates a servlet proxy; {@link #addServletProxy(String, String, String, boolean, Parameters)}
	 * mounts it at its URL pattern.
	 */
	public ServletProxy newServletProxy(String id, String urlPattern, String servletClassName, boolean lazy,
			Parameters initParameters) {
		return new DefaultServletProxy(id, servletClassName, lazy, initParameters);
	}
}
