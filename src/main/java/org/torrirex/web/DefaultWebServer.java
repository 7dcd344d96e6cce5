package org.torrirex.web;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.Servlet;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;

import org.apache.catalina.Context;
import org.apache.catalina.LifecycleException;
import org.apache.catalina.LifecycleState;
import org.apache.catalina.Wrapper;
import org.apache.catalina.connector.Connector;
import org.apache.catalina.core.StandardThreadExecutor;
import org.apache.catalina.startup.Tomcat;
import org.apache.coyote.AbstractProtocol;

/**
 * Web server on embedded Tomcat 9.
 * <p>
 * Each servlet added by name is mapped at <code>/name/*</code> under the context path, unless it
 * is given its own URL pattern; {@link #getServletURL(String)} is
 * <code>http://address:port/contextPath</code> followed by that pattern without its trailing
 * <code>/*</code>. The string form of <code>addServlet</code> takes the class name of the servlet.
 * Servlets and context parameters can be added before and after the server starts.
 * <p>
 * Settings (system properties): <code>torrirex.web.port</code> (8080; 0 takes a free port),
 * <code>torrirex.web.address</code> (localhost), <code>torrirex.web.contextPath</code> (empty, the
 * root) and <code>torrirex.web.ajpPort</code> (8009).
 *
 */
public class DefaultWebServer implements WebServer, WebServerContext {

	private final String address = System.getProperty("torrirex.web.address", "localhost");
	private final int ajpPort = Integer.getInteger("torrirex.web.ajpPort", 8009);
	private int port = Integer.getInteger("torrirex.web.port", 8080);
	private String contextPath = System.getProperty("torrirex.web.contextPath", "");
	private boolean ajpActive;
	private int corePoolSize = 10;
	private int maximumPoolSize = 200;
	private long keepAliveTime = 60000;
	private int queueSize = Integer.MAX_VALUE;
	private final Map<String, String> contextParameters = new LinkedHashMap<String, String>();
	private final Map<String, Object[]> servlets = new LinkedHashMap<String, Object[]>();
	private Tomcat tomcat;
	private Connector connector;
	private Context context;

	public synchronized ServletContext getServletContext() {
		return context == null ? null : context.getServletContext();
	}

	public void setPort(int port) {
		this.port = port;
	}

	/**
	 * Returns the port: once started, the port the server listens on.
	 */
	public synchronized int getPort() {
		return connector != null ? connector.getLocalPort() : port;
	}

	public void setContextPath(String contextPath) {
		this.contextPath = contextPath;
	}

	public String getContextPath() {
		return contextPath;
	}

	public void setAJPActive(boolean ajpActive) {
		this.ajpActive = ajpActive;
	}

	public boolean isAJPActive() {
		return ajpActive;
	}

	public void setCorePoolSize(int corePoolSize) {
		this.corePoolSize = corePoolSize;
	}

	public int getCorePoolSize() {
		return corePoolSize;
	}

	public void setMaximumPoolSize(int maximumPoolSize) {
		this.maximumPoolSize = maximumPoolSize;
	}

	public int getMaximumPoolSize() {
		return maximumPoolSize;
	}

	/**
	 * Sets how long, in milliseconds, an idle thread above the core size is kept.
	 */
	public void setKeepAliveTime(long n) {
		this.keepAliveTime = n;
	}

	public long getKeepAliveTime() {
		return keepAliveTime;
	}

	public void setQueueSize(int queueSize) {
		this.queueSize = queueSize;
	}

	public int getQueueSize() {
		return queueSize;
	}

	/**
	 * Starts the server.
	 *
	 * @throws WebServerBindException
	 *             if the port is in use
	 */
	public synchronized void start() {
		if (tomcat != null) {
			return;
		}
		tomcat = new Tomcat();
		try {
			File baseDir = Files.createTempDirectory("torrirex-web").toFile();
			tomcat.setBaseDir(baseDir.getPath());
			connector = newConnector("HTTP/1.1", port);
			StandardThreadExecutor executor = new StandardThreadExecutor();
			executor.setName("torrirex-web");
			executor.setMinSpareThreads(corePoolSize);
			executor.setMaxThreads(maximumPoolSize);
			executor.setMaxIdleTime((int) keepAliveTime);
			executor.setMaxQueueSize(queueSize);
			tomcat.getService().addExecutor(executor);
			((AbstractProtocol<?>) connector.getProtocolHandler()).setExecutor(executor);
			tomcat.setConnector(connector);
			if (ajpActive) {
				newConnector("AJP/1.3", ajpPort).setProperty("secretRequired", "false");
			}
			context = tomcat.addContext(contextPath, baseDir.getPath());
			context.setParentClassLoader(DefaultWebServer.class.getClassLoader());
			for (Map.Entry<String, String> parameter : contextParameters.entrySet()) {
				context.addParameter(parameter.getKey(), parameter.getValue());
			}
			for (Object[] servlet : servlets.values()) {
				mount(servlet);
			}
			tomcat.start();
		} catch (IOException | LifecycleException e) {
			stop();
			throw new WebServerException("Cannot start the web server", e);
		}
		for (Connector started : tomcat.getService().findConnectors()) {
			if (started.getState() != LifecycleState.STARTED || started.getLocalPort() < 0) {
				stop();
				throw new WebServerBindException("Cannot bind " + started.getProtocol() + " to " + address + ":" + started.getPort());
			}
		}
	}

	private Connector newConnector(String protocol, int port) {
		Connector newConnector = new Connector(protocol);
		newConnector.setPort(port);
		newConnector.setProperty("address", address);
		tomcat.getService().addConnector(newConnector);
		return newConnector;
	}

	public synchronized void stop() {
		if (tomcat != null) {
			try {
				tomcat.stop();
				tomcat.destroy();
			} catch (LifecycleException e) {
				throw new WebServerException("Cannot stop the web server", e);
			} finally {
				tomcat = null;
				connector = null;
				context = null;
			}
		}
	}

	/**
	 * Sets a context parameter, replacing one of the same name; on the running server the context
	 * is reloaded for its servlets to read it.
	 */
	public synchronized void setContextParameter(String name, String value) {
		contextParameters.put(name, value);
		if (context != null) {
			context.removeParameter(name);
			context.addParameter(name, value);
			context.reload();
		}
	}

	/**
	 * Adds a servlet by its class name, mapped at <code>/name/*</code>.
	 */
	public void addServlet(String name, String servletUrl, int loadOnStartup) {
		addServlet(name, servletUrl, null, loadOnStartup);
	}

	/**
	 * Adds a servlet by its class name, mapped at <code>/name/*</code>, with init parameters.
	 */
	public void addServlet(String name, String servletUrl, Map<String, Object> initParams, int loadOnStartup) {
		try {
			addServlet(name, Class.forName(servletUrl, true, Thread.currentThread().getContextClassLoader())
					.asSubclass(HttpServlet.class), initParams, loadOnStartup);
		} catch (ClassNotFoundException e) {
			throw new WebServerException("Servlet class not found: " + servletUrl, e);
		}
	}

	public void addServlet(String name, Class<? extends HttpServlet> servletObject, Map<String, Object> initParams,
			int loadOnStartup) {
		try {
			addServlet(name, servletObject.getDeclaredConstructor().newInstance(), initParams, loadOnStartup);
		} catch (ReflectiveOperationException e) {
			throw new WebServerException("Cannot create servlet " + servletObject.getName(), e);
		}
	}

	public void addServlet(String name, Class<? extends HttpServlet> servletObject, int loadOnStartup) {
		addServlet(name, servletObject, null, loadOnStartup);
	}

	public void addServlet(String name, HttpServlet servlet, int loadOnStartup) {
		addServlet(name, servlet, null, loadOnStartup);
	}

	public void addServlet(String name, HttpServlet servlet, Map<String, Object> initParams, int loadOnStartup) {
		addServlet(name, servlet, initParams, loadOnStartup, "/" + name + "/*");
	}

	/**
	 * Adds a servlet mapped at the given URL pattern, replacing one of the same name. A servlet
	 * that fails to load is removed again.
	 *
	 * @param name
	 *            servlet name
	 * @param servlet
	 *            the servlet
	 * @param initParams
	 *            init parameters, may be <code>null</code>
	 * @param loadOnStartup
	 *            load order at start, negative to load on the first request
	 * @param urlPattern
	 *            URL pattern the servlet answers
	 */
	public synchronized void addServlet(String name, Servlet servlet, Map<String, Object> initParams, int loadOnStartup,
			String urlPattern) {
		removeServlet(name);
		Object[] registration = { name, servlet, initParams, loadOnStartup, urlPattern };
		servlets.put(name, registration);
		if (context != null) {
			try {
				mount(registration);
			} catch (WebServerException e) {
				removeServlet(name);
				throw e;
			}
		}
	}

	/**
	 * Removes a servlet added by name.
	 *
	 * @param name
	 *            servlet name
	 */
	public synchronized void removeServlet(String name) {
		Object[] registration = servlets.remove(name);
		if (registration != null && context != null) {
			context.removeServletMapping((String) registration[4]);
			context.removeChild(context.findChild(name));
		}
	}

	@SuppressWarnings("unchecked")
	private void mount(Object[] registration) {
		String name = (String) registration[0];
		Wrapper wrapper = Tomcat.addServlet(context, name, (Servlet) registration[1]);
		if (registration[2] != null) {
			for (Map.Entry<String, Object> parameter : ((Map<String, Object>) registration[2]).entrySet()) {
				wrapper.addInitParameter(parameter.getKey(), String.valueOf(parameter.getValue()));
			}
		}
		int loadOnStartup = (Integer) registration[3];
		wrapper.setLoadOnStartup(loadOnStartup);
		context.addServletMappingDecoded((String) registration[4], name);
		if (loadOnStartup >= 0 && context.getState().isAvailable()) {
			try {
				wrapper.load();
			} catch (ServletException e) {
				throw new WebServerException("Cannot load servlet " + name, e);
			}
		}
	}

	public URL getServletURL(String name) {
		return getServletURL(name, null);
	}

	/**
	 * Returns the URL under which the servlet answers, with the parameters as query string.
	 *
	 * @return the URL, <code>null</code> if no servlet was added under that name
	 */
	public synchronized URL getServletURL(String name, Map<String, Object> params) {
		Object[] registration = servlets.get(name);
		if (registration == null) {
			return null;
		}
		String path = ((String) registration[4]).replaceFirst("/\\*$", "");
		StringBuilder query = new StringBuilder();
		if (params != null) {
			for (Map.Entry<String, Object> param : params.entrySet()) {
				query.append(query.length() == 0 ? '?' : '&').append(encode(param.getKey())).append('=')
						.append(encode(String.valueOf(param.getValue())));
			}
		}
		try {
			return new URL("http", address, getPort(), contextPath + path + query);
		} catch (MalformedURLException e) {
			throw new WebServerException(e);
		}
	}

	static String encode(String text) {
		return URLEncoder.encode(text, StandardCharsets.UTF_8);
	}
}
