package org.torrirex.dataset;

/**
 * A dataset: rows described by fields. Implementations are plugged in by callers.
 */
public interface DataSet {
}
