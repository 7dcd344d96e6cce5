package org.torrirex.dependency;

/**
 * A dependency of the application, named by update entries.
 */
public interface Dependency {
}
