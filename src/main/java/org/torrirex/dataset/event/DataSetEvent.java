/*
 * Tells listeners how a data set changed, and for single-row changes it also carries the row index
 * and row. The two-argument constructor fills these with -1 and null.
 */
package org.torrirex.dataset.event;

import java.util.EventObject;

import org.torrirex.dataset.DataSet;

public class DataSetEvent extends EventObject {

    public static enum Type {
        ROW_ADDED,
        ROW_REMOVED,
        ROW_CHANGED,
        ROWS_CHANGED
    }

    private final Type type;
    private final int rowIndex;
    private final Object row;

    public DataSetEvent(Object source, Type type) {
        this(source, type, -1, null);
    }

    public DataSetEvent(Object source, Type type, int rowIndex, Object row) {
        super(source);
        this.type = type;
        this.rowIndex = rowIndex;
        this.row = row;
    }

    /**
     * Casts the source, so it throws ClassCastException when the event was built with a source
     * that is not a DataSet.
     */
    public DataSet getDataSet() {
        return (DataSet)getSource();
    }

    public Type getType() {
        return type;
    }

    public int getRowIndex() {
        return rowIndex;
    }

    public Object getRow() {
        return row;
    }

}
