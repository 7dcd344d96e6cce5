package org.torrirex.persistence;

/**
 * A session with a persistence store. Implementations are plugged in by callers.
 */
public interface PersistenceSession {
}
