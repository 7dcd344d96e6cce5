/*
 * Event that holds only a source object and no further details.
 */
package org.torrirex.dataset.event;

import java.util.EventObject;

public class DataSetStateEvent extends EventObject {

    public DataSetStateEvent(Object source) {
        super(source);
    }

}
