/*
 * Stands in for a servlet known only by its class name. The servlet is created by reflection
 * through the thread context class loader, given a ServletConfig built from the proxy's id and
 * init parameters, and then serves each request the proxy handles. An eager proxy builds it in
 * init and a lazy one on its first request. destroy drops the instance, and the next request then
 * creates a new one.
 */
package org.torrirex.web;

import java.io.IOException;
import java.util.Collections;
import java.util.Enumeration;

import javax.servlet.Servlet;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;

import org.torrirex.parameter.DefaultParameters;
import org.torrirex.parameter.Parameters;
import org.torrirex.server.AbstractRequestHandler;
import org.torrirex.server.RequestContext;

/**
 * Servlet proxy: creates the named servlet class with its init parameters when the proxy starts,
 * or on the first request when it is lazy, and hands it each request.
 *
 */
@SuppressWarnings("serial")
public class DefaultServletProxy extends AbstractRequestHandler implements ServletProxy {

	private final String id;
	private final String servletClassName;
	private final boolean lazy;
	private final Parameters initParameters;
	/**
	 * Guarded by this object's lock in servlet() and destroy(); null until created and again after
	 * destroy.
	 */
	private Servlet servlet;

	DefaultServletProxy(String id, String servletClassName, boolean lazy, Parameters initParameters) {
		this.id = id;
		this.servletClassName = servletClassName;
		this.lazy = lazy;
		// A null argument becomes an empty parameter set, so the ServletConfig below can read
		// names without a null check.
		this.initParameters = initParameters == null ? new DefaultParameters() : initParameters;
	}

	public boolean isLazy() {
		return lazy;
	}

	public Class<? extends Servlet> getServletClass() {
		try {
			// The class is looked up and initialised on every call; a class that does not
			// implement Servlet fails in asSubclass with ClassCastException.
			return Class.forName(servletClassName, true, Thread.currentThread().getContextClassLoader()).asSubclass(Servlet.class);
		} catch (ClassNotFoundException e) {
			throw new WebServerException("Servlet class not found: " + servletClassName, e);
		}
	}

	public Parameters getInitParameters() {
		return initParameters;
	}

	@Override
	public void init() throws ServletException {
		if (!lazy) {
			servlet();
		}
	}

	@Override
	protected void doHandleRequest(RequestContext context) throws IOException {
		try {
			servlet().service(context.getRequest(), context.getResponse());
		} catch (ServletException e) {
			// Wraps servlet failures in IOException, the only checked exception doHandleRequest
			// declares.
			throw new IOException(e);
		}
	}

	private synchronized Servlet servlet() throws ServletException {
		if (servlet == null) {
			Servlet created;
			try {
				// Requires a no-argument constructor, which must be reachable by reflection.
				created = getServletClass().getDeclaredConstructor().newInstance();
			} catch (ReflectiveOperationException e) {
				throw new ServletException("Cannot create servlet " + servletClassName, e);
			}
			created.init(new ServletConfig() {
				public String getServletName() {
					return id;
				}

				public ServletContext getServletContext() {
					return DefaultServletProxy.this.getServletContext();
				}

				public String getInitParameter(String name) {
					return initParameters.getString(name);
				}

				public Enumeration<String> getInitParameterNames() {
					return Collections.enumeration(initParameters.getNames());
				}
			});
			// The field is set only after init returns, so a servlet whose init throws is never
			// kept and the next call tries again.
			servlet = created;
		}
		return servlet;
	}

	@Override
	public synchronized void destroy() {
		if (servlet != null) {
			servlet.destroy();
			servlet = null;
		}
	}
}
