package org.torrirex;

/**
 * Holds the running application, through which the services' <code>getInstance()</code>
 * methods find their implementations.
 */
public final class ApplicationContext {

    private static volatile Application application;

    private ApplicationContext() {
    }

    /**
     * Returns the running application.
     *
     * @return the running application, <code>null</code> if none is running.
     */
    public static Application getApplication() {
        return application;
    }

    /**
     * Sets the running application; called by {@link Application#start()} and
     * {@link Application#stop()}.
     *
     * @param running the running application, <code>null</code> when it stops.
     */
    static void setApplication(Application running) {
        application = running;
    }
}
