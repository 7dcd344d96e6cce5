/*
 * Listener interface receiving DataSetProviderEvent objects, whose filter it may replace.
 */
package org.torrirex.dataset.event;

import java.util.EventListener;

public interface DataSetProviderEventListener extends EventListener {

    void dataSetProviding(DataSetProviderEvent event);

}
