package org.torrirex.server;

import java.io.IOException;

/**
 * Handles server requests.
 *
 */
public interface RequestHandler {

	/**
	 * Handles a request.
	 *
	 * @param context
	 *            request context, with the request and its response
	 * @throws IOException
	 *             thrown on I/O errors
	 */
	void handleRequest(RequestContext context) throws IOException;
}
