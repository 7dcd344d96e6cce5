package org.torrirex.service;

import org.torrirex.Application;

/**
 * Base class of the services: keeps the application the service was started in.
 */
public abstract class AbstractService implements Service {

    private Application application;

    /**
     * Returns the application the service was started in.
     *
     * @return the application, <code>null</code> before the service starts.
     */
    public Application getApplication() {
        return application;
    }

    /**
     * Keeps the application; subclasses that override this call it first.
     *
     * @param application the application the service belongs to.
     */
    @Override
    public void start(Application application) {
        this.application = application;
    }

    /**
     * Does nothing; subclasses release their resources here.
     */
    @Override
    public void stop() {
    }
}
