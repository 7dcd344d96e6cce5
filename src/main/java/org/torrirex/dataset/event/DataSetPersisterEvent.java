/*
 * Carries a model object and whether it is being created, updated or deleted, with the data set
 * definition as source. The constructor's parameter type makes the getDataSetDefinition cast
 * always succeed; a null definition makes EventObject throw IllegalArgumentException.
 */
package org.torrirex.dataset.event;

import java.util.EventObject;

import org.torrirex.dataset.DataSetDefinition;

public class DataSetPersisterEvent extends EventObject {

    public enum Type {
        CREATE,
        UPDATE,
        DELETE
    }

    private Object model;
    private Type type;

    public DataSetPersisterEvent(DataSetDefinition dataSetDefinition, Object model, Type type) {
        super(dataSetDefinition);
        this.model = model;
        this.type = type;
    }

    public DataSetDefinition getDataSetDefinition() {
        return (DataSetDefinition)super.getSource();
    }

    public Object getModel() {
        return model;
    }

    public Type getType() {
        return type;
    }

}
