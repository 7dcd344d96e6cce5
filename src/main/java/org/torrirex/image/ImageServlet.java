/*
 * Serves GET requests for images. It copies every request parameter into a DefaultParameters and
 * asks the image service for the image whose id is the path after its leading slash. It then
 * streams the content back with its content type and length, or answers 404 when no image is
 * found.
 */
package org.torrirex.image;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.torrirex.parameter.DefaultParameters;

/**
 * Answers <code>/image/id?parameters</code> with the image of that id from the active group,
 * encoded, with its content type.
 */
@SuppressWarnings("serial")
class ImageServlet extends HttpServlet {

  private final ImageService service;

  ImageServlet(ImageService service) {
    this.service = service;
  }

  @Override
  protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
    DefaultParameters parameters = new DefaultParameters();
    for (Enumeration<String> names = request.getParameterNames(); names.hasMoreElements();) {
      String name = names.nextElement();
      // getParameter gives only the first value of a parameter that appears more than once.
      parameters.set(name, request.getParameter(name));
    }
    String path = request.getPathInfo();
    // A request without parameters passes null rather than an empty set. A request without path
    // info skips the lookup and ends as not found.
    Image image = path == null ? null : service.getImage(path.substring(1), parameters.getNames().isEmpty() ? null : parameters);
    if (image == null) {
      response.sendError(HttpServletResponse.SC_NOT_FOUND);
      return;
    }
    response.setContentType(image.getContentType());
    response.setContentLength(image.getContentLength());
    // try-with-resources closes the image stream after transferTo has copied all of it into the
    // response.
    try (InputStream content = image.getContentAsStream()) {
      content.transferTo(response.getOutputStream());
    }
  }
}
