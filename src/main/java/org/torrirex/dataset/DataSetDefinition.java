package org.torrirex.dataset;

/**
 * The definition of a dataset. Implementations are plugged in by callers.
 */
public interface DataSetDefinition {
}
