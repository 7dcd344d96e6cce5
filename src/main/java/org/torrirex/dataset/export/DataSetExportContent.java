/*
 * Exported result as a stream, plus its int length and content type.
 */
package org.torrirex.dataset.export;

import java.io.InputStream;

public interface DataSetExportContent {

    InputStream getInputStream();

    int getContentLength();

    String getContentType();

}
