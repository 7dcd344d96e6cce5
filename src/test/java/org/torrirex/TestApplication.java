package org.torrirex;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;

/**
 * The application that the tests share, started once on free ports and temporary files.
 */
public final class TestApplication {

    private static Application application;

    private TestApplication() {
    }

    public static synchronized Application get() {
        if (application == null) {
            configure();
            application = new Application();
            application.start();
        }
        return application;
    }

    /** Points the settings at free ports and temporary files; each call picks a new RMI port. */
    public static void configure() {
        System.setProperty("torrirex.web.port", "0");
        System.setProperty("torrirex.remoting.rmiPort", String.valueOf(freePort()));
        System.setProperty("torrirex.images.dir", new File("src/test/resources/images").getAbsolutePath());
        try {
            File storage = File.createTempFile("extensions", ".properties");
            storage.delete();
            System.setProperty("torrirex.extensions.storage", storage.getPath());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static int freePort() {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
