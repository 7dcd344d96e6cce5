package org.torrirex.dependency;

/**
 * A version of a dependency, named by update entries.
 */
public interface Version {
}
