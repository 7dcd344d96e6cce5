package org.torrirex.dataset.filter;

/**
 * A filter of dataset rows. Implementations are plugged in by callers.
 */
public interface Filter {
}
