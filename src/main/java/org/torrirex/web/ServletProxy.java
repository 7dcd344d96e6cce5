package org.torrirex.web;

import javax.servlet.Servlet;

import org.torrirex.parameter.Parameters;
import org.torrirex.server.RequestHandler;

/**
 * Servlet proxy. Serves as a proxy for a servlet instance with is configured
 * on the fly and serving requests on demand.
 *
 */
public interface ServletProxy extends RequestHandler {

    /**
     * Tells if is the servlet is lazy-loaded.
     *
     * @return <b>true</b> if the servlet is lazy-loaded; <b>false</b> otherwise
     */
    public boolean isLazy();

    /**
     * Returns the servlet class
     *
     * @return the servlet class
     */
    public Class<? extends Servlet> getServletClass();

    /**
     * Returns the initialization parameters
     *
     * @return initialization parameters
     */
    public Parameters getInitParameters();

}
