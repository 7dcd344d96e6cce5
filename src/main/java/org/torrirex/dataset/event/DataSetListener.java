/*
 * Listener interface through which DataSetEvent objects are handed to dataSetChanged.
 */
package org.torrirex.dataset.event;

import java.util.EventListener;

public interface DataSetListener extends EventListener {

    void dataSetChanged(DataSetEvent event);
    
}
