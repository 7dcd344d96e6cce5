package org.torrirex.server;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * A request being handled, with its response.
 *
 */
public interface RequestContext extends Response {

	/**
	 * Returns the HTTP request.
	 *
	 * @return the HTTP request
	 */
	HttpServletRequest getRequest();

	/**
	 * Returns the HTTP response.
	 *
	 * @return the HTTP response
	 */
	HttpServletResponse getResponse();
}
