package org.torrirex.web;

import org.torrirex.parameter.Parameters;

/**
 * Servlet Proxy factory.
 *
 */
public interface ServletProxyFactroy {

    /**
     * Creates a new servlet proxy.
     * The servlet is loaded on startup.
     *
     * @param id               the proxy id
     * @param urlPattern       the servlet url pattern
     * @param servletClassName the servlet class name
     * @return the created servlet proxy
     */
    public ServletProxy newServletProxy(String id, String urlPattern, String servletClassName);

    /**
     * Creates a new servlet proxy.
     *
     * @param id               the proxy id
     * @param urlPattern       the servlet url pattern
     * @param servletClassName the servlet class name
     * @param lazy             <b>true</b> if the servlet must be loaded when
     *                         its first use; <b>false</b> to load it on application startup
     * @return the created servlet proxy
     */
    public ServletProxy newServletProxy(String id, String urlPattern, String servletClassName, boolean lazy);

    /**
     * Creates a new servlet proxy.
     *
     * @param id               the proxy id
     * @param urlPattern       the servlet url pattern
     * @param servletClassName the servlet class name
     * @param lazy             <b>true</b> if the servlet must be loaded when
     *                         its first use; <b>false</b> to load it on application startup
     * @param initParameters   optional initialization parameters
     * @return the created servlet proxy
     */
    public ServletProxy newServletProxy(String id, String urlPattern, String servletClassName, boolean lazy,
                                        Parameters initParameters);

}
