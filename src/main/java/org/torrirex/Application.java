package org.torrirex;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.torrirex.el.DefaultEvaluatorService;
import org.torrirex.extension.DefaultExtensionService;
import org.torrirex.identifier.DefaultIdentifierService;
import org.torrirex.image.DefaultImageService;
import org.torrirex.remoting.DefaultRemoteService;
import org.torrirex.scheduler.DefaultSchedulerService;
import org.torrirex.service.Service;
import org.torrirex.template.DefaultTemplateService;
import org.torrirex.update.DefaultUpdateService;
import org.torrirex.validation.DefaultValidationService;
import org.torrirex.web.DefaultWebService;

/**
 * The application: holds the services by id, registers the default implementation of every
 * service of the framework and starts and stops them in order.
 */
public class Application {

    private final Map<String, Service> services = new LinkedHashMap<String, Service>();

    private final List<Service> started = new ArrayList<Service>();

    private Application previous;

    /**
     * Creates an application with the default services, in their start order.
     */
    public Application() {
        register(new DefaultExtensionService());
        register(new DefaultIdentifierService());
        register(new DefaultEvaluatorService());
        register(new DefaultTemplateService());
        register(new DefaultValidationService());
        register(new DefaultWebService());
        register(new DefaultSchedulerService());
        register(new DefaultImageService());
        register(new DefaultRemoteService());
        register(new DefaultUpdateService());
    }

    private void register(Service service) {
        services.put(service.getId(), service);
    }

    /**
     * Returns the service registered under the given id.
     *
     * @param id service id.
     * @return the service, <code>null</code> if there is none with that id.
     */
    public Service getService(String id) {
        return services.get(id);
    }

    /**
     * Returns all services, in their start order.
     *
     * @return unmodifiable collection of the services.
     */
    public Collection<Service> getServices() {
        return Collections.unmodifiableCollection(services.values());
    }

    /**
     * Makes this the running application and starts its services in order. If a service fails
     * to start, those already started are stopped again.
     */
    public synchronized void start() {
        previous = ApplicationContext.getApplication();
        ApplicationContext.setApplication(this);
        try {
            for (Service service : services.values()) {
                service.start(this);
                started.add(service);
            }
        } catch (RuntimeException e) {
            stop();
            throw e;
        }
    }

    /**
     * Stops the started services in reverse order; the application is no longer the running one,
     * the one that ran before it is again if it still runs.
     */
    public synchronized void stop() {
        for (int i = started.size() - 1; i >= 0; i--) {
            started.get(i).stop();
        }
        started.clear();
        if (ApplicationContext.getApplication() == this) {
            ApplicationContext.setApplication(previous != null && !previous.started.isEmpty() ? previous : null);
        }
    }
}
