/*
 * Listener interface to which DataSetPersisterEvent objects are passed through onPersistance.
 */
package org.torrirex.dataset.event;

import java.util.EventListener;

public interface DataSetPersisterListener extends EventListener {

    void onPersistance(DataSetPersisterEvent event);

}
