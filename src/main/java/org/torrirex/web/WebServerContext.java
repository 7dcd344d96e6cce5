package org.torrirex.web;

import org.torrirex.server.ServerContext;

/**
 * Web server execution context.
 * Contains information and resources for the server
 * execution
 *
 */
public interface WebServerContext extends ServerContext {

}
