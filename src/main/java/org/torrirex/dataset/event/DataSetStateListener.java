/*
 * Listener interface receiving DataSetStateEvent objects through dataSetStateChanged.
 */
package org.torrirex.dataset.event;

import java.util.EventListener;

public interface DataSetStateListener extends EventListener {

    void dataSetStateChanged(DataSetStateEvent event);

}
