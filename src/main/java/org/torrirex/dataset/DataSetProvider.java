package org.torrirex.dataset;

import java.util.Collection;

import org.torrirex.dataset.filter.Filter;

/**
 * Provides the rows of a dataset. Implementations are plugged in by callers.
 */
public interface DataSetProvider {

    /**
     * Returns the rows that pass the filter.
     *
     * @param filter rows filter.
     * @return the rows.
     */
    Collection<?> getRows(Filter filter);

    /**
     * Returns the number of rows that pass the filter.
     *
     * @param filter rows filter.
     * @return the number of rows.
     */
    int getRowCount(Filter filter);

    /**
     * Returns the class of the rows.
     *
     * @return the class of the rows.
     */
    Class<?> getRowClass();
}
