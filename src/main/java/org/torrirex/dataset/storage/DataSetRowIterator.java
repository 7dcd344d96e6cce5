package org.torrirex.dataset.storage;

import java.util.Iterator;

import org.torrirex.dataset.field.FieldsAccessor;

/**
 * A dataset row iterator is a expecialization of the {@link java.util.Iterator} interface for
 * the dataset rows iteration.
 */
public interface DataSetRowIterator extends Iterator<FieldsAccessor> {
}
