/*
 * Holds a servlet request and response and writes the status, content type, encoding and body
 * straight to the response. AbstractRequestHandler creates one per request in service and passes
 * it to the handler.
 */
package org.torrirex.server;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Request context over a servlet request and response.
 *
 */
public class DefaultRequestContext implements RequestContext {

	private final HttpServletRequest request;
	private final HttpServletResponse response;

	/**
	 * Creates the context.
	 *
	 * @param request
	 *            HTTP request
	 * @param response
	 *            HTTP response
	 */
	public DefaultRequestContext(HttpServletRequest request, HttpServletResponse response) {
		this.request = request;
		this.response = response;
	}

	public HttpServletRequest getRequest() {
		return request;
	}

	public HttpServletResponse getResponse() {
		return response;
	}

	public void setStatus(Status status) {
		// Sends the numeric code carried by the Status value.
		response.setStatus(status.getCode());
	}

	public void setContentType(String contentType) {
		response.setContentType(contentType);
	}

	public void setCharacterEncoding(String encoding) {
		response.setCharacterEncoding(encoding);
	}

	/**
	 * By the servlet rules, once the writer has been taken the response's output stream can no
	 * longer be obtained, and a character encoding set after this point has no effect.
	 */
	public PrintWriter getWriter() throws IOException {
		return response.getWriter();
	}
}
