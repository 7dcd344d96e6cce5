package org.torrirex.dataset.filter;

/**
 * Sort order of dataset rows.
 */
public interface Sort {

    /**
     * Sort direction of a field.
     */
    enum Direction {
        /** Not sorted. */
        NONE,
        /** Ascending order. */
        ASCENDING,
        /** Descending order. */
        DESCENDING
    }
}
