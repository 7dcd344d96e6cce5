package org.torrirex.template;

import java.io.IOException;
import java.io.PrintWriter;

import org.torrirex.server.AbstractRequestHandler;
import org.torrirex.server.RequestContext;
import org.torrirex.server.Response;
import org.torrirex.utilities.IOUtilities;

/**
 * Base class for Template Request Handlers.
 * <p>
 * In derived classes simply override {@link #getTemplateEngineId()} and
 * {@link #getTemplate()} to set the template engine name and the resource path
 * for the template to merge.
 * <p>
 * Optionally, override {@link #setupTemplateContext(TemplateContext)} to change
 * the contents of the template context.
 *
 */
public abstract class AbstractTemplateRequestHandler extends
		AbstractRequestHandler {

	/**
	 * Returns the id of the template engine to use for this request handler.
	 *
	 * @return template engine id
	 */
	protected abstract String getTemplateEngineId();

	/**
	 * Returns the path of the template resource.
	 *
	 * @return template resource path
	 */
	protected abstract String getTemplate();

	/**
	 * Get the response content type.
	 *
	 * @return
	 */
	protected String getContentType() {
		return "text/html";
	}

	/**
	 * Get the response character encoding.
	 *
	 * @return
	 */
	protected String getCharacterEncoding() {
		return "UTF-8";
	}

	/**
	 * Override this method to change the template context contents.
	 *
	 * @param templateContext
	 *            template context
	 */
	protected void setupTemplateContext(TemplateContext templateContext) {
	}

	/*
	 * @see
	 * org.torrirex.server.AbstractRequestHandler#doHandleRequest(org
	 * .torrirex.server.RequestContext)
	 */
	protected void doHandleRequest(RequestContext context) throws IOException {

		TemplateService templateService = TemplateService.getInstance();
		// The engine is resolved on every request from the subclass id.
		TemplateEngine templateEngine = TemplateService.getInstance().getTemplateEngine(getTemplateEngineId());

		// The context comes from the service rather than the engine. It is filled by
		// setupTemplateContext before the template is fetched, so anything a subclass adds is in
		// place when merging.
		CompositeTemplateContext templateContext = templateService.newToolsTemplateContext();
		setupTemplateContext(templateContext);
		Template template = templateEngine.getTemplate(getTemplate());

		// Headers and status are set before the writer is obtained and any template output is
		// written.
		context.setContentType(getContentType());
		context.setCharacterEncoding(getCharacterEncoding());

		context.setStatus(Response.Status.OK);

		PrintWriter writer = context.getWriter();
		// The writer is closed in finally, so it is released whether or not merge throws.
		try {
			template.merge(templateContext, writer);
		} finally {
			IOUtilities.closeQuietly(writer);
		}
	}
}
