package org.torrirex.web;

import java.net.URL;
import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServlet;

/**
 * Web server interface.
 *
 */
public interface WebServer {

	/**
	 * Returns server's servlet context
	 *
	 * @return server's servlet context
	 */
	public ServletContext getServletContext();

	/**
	 * Sets the port to be used.
	 *
	 * @param port the port
	 */
	public void setPort(int port);

	/**
	 * Returns the port to be used.
	 *
	 * @return the port to be used
	 */
	public int getPort();

	/**
	 * Sets the context path name
	 *
	 * @param contextPath the context path
	 */
	public void setContextPath(String contextPath);

	/**
	 * Returns the context path name
	 *
	 * @return the context path name
	 */
	public String getContextPath();

	/**
	 * Sets if AJP is active
	 *
	 * @param ajpActive <b>true</b> if AJP is active;
	 *                  <b>false</b> if AJP is to be deactivated
	 */
	public void setAJPActive(boolean ajpActive);

	/**
	 * Returns if AJP Is active
	 *
	 * @return if AJP Is active
	 */
	public boolean isAJPActive();

	/**
	 * Pool sizing properties; the keep-alive value is a bare long and this interface gives it no
	 * unit.
	 */
	public void setCorePoolSize(int corePoolSize);

	public int getCorePoolSize();

	public void setMaximumPoolSize(int maximumPoolSize);

	public int getMaximumPoolSize();

	public void setKeepAliveTime(long n);

	public long getKeepAliveTime();

	public void setQueueSize(int queueSize);

	public int getQueueSize();

	/**
	 * Starts the server
	 */
	public void start();

	/**
	 * Stops the server
	 */
	public void stop();

	/**
	 * Sets a named context-wide parameter, separate from the per-servlet init parameters taken by
	 * addServlet.
	 */
	public void setContextParameter(String name, String value);

	/**
	 * The addServlet overloads register a servlet by URL string, by class or by instance, each
	 * with an optional init-parameter map and a load-on-startup value.
	 */
	public void addServlet(String name, String servletUrl, int loadOnStartup);

	public void addServlet(String name, String servletUrl, Map<String, Object> initParams, int loadOnStartup);

	public void addServlet(String name, Class<? extends HttpServlet> servletObject, Map<String, Object> initParams,
						   int loadOnStartup
	);

	public void addServlet(String name, Class<? extends HttpServlet> servletObject, int loadOnStartup);

	public void addServlet(String name, HttpServlet servlet, int loadOnStartup);

	public void addServlet(String name, HttpServlet servlet, Map<String, Object> initParams, int loadOnStartup);

	/**
	 * Looks up a servlet by the name given to addServlet; the second form also takes a parameter
	 * map.
	 */
	public URL getServletURL(String name);

	public URL getServletURL(String name, Map<String, Object> params);

}
