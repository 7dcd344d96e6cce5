package org.torrirex.extension;

import java.io.File;
import java.util.Collection;

import org.torrirex.ApplicationContext;
import org.torrirex.service.AbstractService;
import org.torrirex.service.Service;

/**
 * Extension service allows to register extensions for extension points.
 * <p/>
 * A extension point defines a specification to follow. Extensions implemented adhering to
 * the extension point specification can be registered to it. The extension point can have
 * a default extension.
 * <p/>
 * The service uses a physical file into the file system to store the extensions
 * information.
 */
public abstract class ExtensionService extends AbstractService {

    /**
     * The service ID.
     */
    public static final String ID = "ExtensionService";

    /**
     * Returns the service singleton instance;
     *
     * @return the service singleton instance;
     */
    @SuppressWarnings("unchecked")
    public static ExtensionService getInstance() {
        // This resolves through the application on each call and nothing is kept here. The result
        // is cast to ExtensionService, so a different type registered under ID throws
        // ClassCastException at this line. A null lookup result is returned as null, since casting
        // null does not fail.
        return (ExtensionService) ApplicationContext.getApplication().getService(ID);
    }

    /**
     * Returns the service ID.
     * <p/>
     * If ID is 'Foo' the service can be injected using the '$Foo' expression.
     *
     * @return the service ID.
     */
    @Override
    public String getId() {
        // This returns the constant that getInstance uses as its lookup key. Keeping both on ID is
        // what lets the static accessor find the instance this method describes.
        return ID;
    }

    /**
     * Returns the minimum interface/class that all implementations of this service must
     * implement.
     *
     * @return the minimum interface/class that all implementations of this service must
     * implement.
     */
    @Override
    public Class<? extends Service> getServiceClass() {
        // The abstract base is returned instead of the runtime class, so any subclass satisfies
        // the minimum type check, whichever implementation is installed.
        return ExtensionService.class;
    }

    /**
     * Registers a new extension point with the extensions service.
     * <p/>
     * If an extension point with same ID does already exists a <code>IllegalArgumentExeption</code>
     * is thrown.
     *
     * @param id exetnsion point ID.
     * @param name extension public name.
     * @param factoryClass extension factory class.
     * @return the extension point created.
     */
    public abstract ExtensionPoint registerExtensionPoint(String id, String name, Class<? extends Factory> factoryClass);

    /**
     * Returns all extension points.
     *
     * @return unmodifible collection containing all extension points.
     */
    public abstract Collection<ExtensionPoint> getExtensionPoints();

    /**
     * Returns an extension point corresponding to an ID.
     *
     * @param id extension point ID.
     * @return the extension point, <code>null</code> if none is found with such ID.
     */
    public abstract ExtensionPoint getExtensionPoint(String id);

    /**
     * Returns an extension point corresponding to a factory class.
     *
     * @param factoryClass extension factory class.
     * @return the extension point, <code>null</code> if none is found for such factory class.
     */
    public abstract ExtensionPoint getExtensionPoint(Class<? extends Factory> factoryClass);

    /**
     * Returns an extension from an extension point.
     *
     * @param extensionPointId  extension point ID
     * @param extensionId extension ID.
     * @return the extension, <code>null</code> if there is no such extension
     * registered for the extension point.
     */
    public abstract Extension getExtension(String extensionPointId, String extensionId);

    /**
     * Returns an extension from an extension point.
     *
     * @param extensionPoint  extension point.
     * @param extensionId extension ID.
     * @return the extension, <code>null</code> if there is no such extension
     * registered for the extension point.
     */
    public abstract Extension getExtension(Class<? extends Factory> extensionPoint, String extensionId);

    /**
     * Returns the file used to store extensions information.
     *
     * @return the file used to store extensions information.
     */
    public abstract File getExtensionsStorage();
}
