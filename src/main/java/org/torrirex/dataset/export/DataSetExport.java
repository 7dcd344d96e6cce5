/*
 * Exporter contract: an id, a name, and conversion of a DataSet into content with cells written
 * raw, formatted or as HTML.
 */
package org.torrirex.dataset.export;

import java.io.IOException;

import org.torrirex.dataset.DataSet;

public interface DataSetExport {

    enum CellFormat {
        RAW,
        FORMATTED,
        HTML
    }

    interface Format {

        CellFormat getCellFormat();

    }

    String getId();

    String getName();

    DataSetExportContent export(DataSet dataSet, Format format) throws IOException;

}
