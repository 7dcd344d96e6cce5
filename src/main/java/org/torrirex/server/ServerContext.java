package org.torrirex.server;

/**
 * Execution context of a server: information and resources for the server execution.
 *
 */
public interface ServerContext {
}
