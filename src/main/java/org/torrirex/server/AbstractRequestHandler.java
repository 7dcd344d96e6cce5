package org.torrirex.server;

import java.io.IOException;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Base class of request handlers. A handler is a servlet, so it can be added to the web server
 * with <code>WebServer.addServlet</code>; every request, whatever its method, reaches
 * {@link #doHandleRequest(RequestContext)}.
 *
 */
public abstract class AbstractRequestHandler extends HttpServlet implements RequestHandler {

	@Override
	protected void service(HttpServletRequest request, HttpServletResponse response) throws IOException {
		handleRequest(new DefaultRequestContext(request, response));
	}

	public void handleRequest(RequestContext context) throws IOException {
		doHandleRequest(context);
	}

	/**
	 * Handles the request.
	 *
	 * @param context
	 *            request context
	 * @throws IOException
	 *             thrown on I/O errors
	 */
	protected abstract void doHandleRequest(RequestContext context) throws IOException;
}
