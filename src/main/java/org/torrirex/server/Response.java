package org.torrirex.server;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * The response to a request.
 *
 */
public interface Response {

	/**
	 * Response status.
	 */
	enum Status {

		/** The request succeeded. */
		OK(200);

		private final int code;

		Status(int code) {
			this.code = code;
		}

		/**
		 * Returns the HTTP status code.
		 *
		 * @return the HTTP status code
		 */
		public int getCode() {
			return code;
		}
	}

	/**
	 * Sets the response status.
	 *
	 * @param status
	 *            response status
	 */
	void setStatus(Status status);

	/**
	 * Sets the response content type.
	 *
	 * @param contentType
	 *            content type
	 */
	void setContentType(String contentType);

	/**
	 * Sets the response character encoding.
	 *
	 * @param encoding
	 *            character encoding
	 */
	void setCharacterEncoding(String encoding);

	/**
	 * Returns the writer of the response body.
	 *
	 * @return the writer of the response body
	 * @throws IOException
	 *             thrown on I/O errors
	 */
	PrintWriter getWriter() throws IOException;
}
