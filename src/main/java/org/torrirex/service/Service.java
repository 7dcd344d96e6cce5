package org.torrirex.service;

import org.torrirex.Application;

/**
 * A service of the application, found by its id.
 */
public interface Service {

    /**
     * Returns the service ID.
     *
     * @return the service ID.
     */
    public String getId();

    /**
     * Returns the minimum interface/class that all implementations of this service must
     * implement.
     *
     * @return the service class.
     */
    public Class<? extends Service> getServiceClass();

    /**
     * Starts the service within the given application.
     *
     * @param application the application the service belongs to.
     */
    public void start(Application application);

    /**
     * Stops the service.
     */
    public void stop();
}
