/*
 * Pairs a data set definition, held as the event source, with a filter. The filter has a setter,
 * so a listener can replace it and the code that fired the event can read the new value afterward.
 */
package org.torrirex.dataset.event;

import java.util.EventObject;

import org.torrirex.dataset.DataSetDefinition;
import org.torrirex.dataset.filter.Filter;

public class DataSetProviderEvent extends EventObject {

    private Filter filter;

    public DataSetProviderEvent(DataSetDefinition dataSetDefinition, Filter filter) {
        super(dataSetDefinition);
        this.filter = filter;
    }

    public DataSetDefinition getDataSetDefinition() {
        return (DataSetDefinition)getSource();
    }

    public Filter getFilter() {
        return filter;
    }

    public void setFilter(Filter filter) {
        this.filter = filter;
    }

}
