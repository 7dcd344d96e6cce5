package org.torrirex.dataset.storage;

import org.torrirex.dataset.DataSetDefinition;

/**
 * Factory used by the dataset factories to obtain the storage objects used to store the
 * rows of the dataset.
 */
public interface DataSetStorageFactory {

    /**
     * Creates a new dataset storage.
     *
     * @param definition dataset definition.
     * @param rowType row type if the storage.
     * @return a new dataset storage.
     */
    public DataSetStorage newDataSetStorage(DataSetDefinition definition, Class<?> rowType);

}
