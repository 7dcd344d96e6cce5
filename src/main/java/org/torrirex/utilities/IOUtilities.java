package org.torrirex.utilities;

import java.io.Closeable;
import java.io.IOException;

/**
 * Input/output helpers.
 */
public final class IOUtilities {

    private IOUtilities() {
    }

    /**
     * Closes a stream, reader or writer, ignoring <code>null</code> and any exception.
     *
     * @param closeable what to close.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // ignored, as the name says
            }
        }
    }
}
