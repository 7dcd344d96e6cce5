package org.torrirex.extension;

import org.torrirex.parameter.DefaultParameters;
import org.torrirex.parameter.Parameters;

/**
 * An extension: an id, a name, the class name of the factory it implements and its parameters.
 * Register it with {@link ExtensionPoint#registerExtension(Extension)}.
 */
public class DefaultExtension implements Extension {

    private final String id;
    private final String name;
    private final String factoryClassName;
    private final Parameters parameters;
    private ExtensionPoint extensionPoint;
    private Factory factory;

    /**
     * Creates an extension without parameters.
     *
     * @param id extension id.
     * @param name extension name.
     * @param factoryClassName class name of the factory, which must have an empty constructor.
     */
    public DefaultExtension(String id, String name, String factoryClassName) {
        this(id, name, factoryClassName, new DefaultParameters());
    }

    /**
     * Creates an extension.
     *
     * @param id extension id.
     * @param name extension name.
     * @param factoryClassName class name of the factory, which must have an empty constructor.
     * @param parameters extension parameters.
     */
    public DefaultExtension(String id, String name, String factoryClassName, Parameters parameters) {
        this.id = id;
        this.name = name;
        this.factoryClassName = factoryClassName;
        this.parameters = parameters;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Parameters getParameters() {
        return parameters;
    }

    @Override
    public ExtensionPoint getExtensionPoint() {
        return extensionPoint;
    }

    void setExtensionPoint(ExtensionPoint extensionPoint) {
        this.extensionPoint = extensionPoint;
    }

    @Override
    public String getFactoryClassName() {
        return factoryClassName;
    }

    /**
     * Returns the factory, created on the first call through its empty constructor, from the
     * class loader of the extension point's factory class.
     *
     * @return the factory implemented by the extension.
     * @throws IllegalStateException if the factory cannot be created.
     */
    @Override
    public synchronized Factory getFactory() {
        if (factory == null) {
            try {
                ClassLoader loader = (extensionPoint == null ? Factory.class : extensionPoint.getFactoryClass()).getClassLoader();
                Class<?> clazz = Class.forName(factoryClassName, true, loader);
                factory = (Factory) clazz.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create the factory of extension " + id, e);
            }
        }
        return factory;
    }

    @Override
    public boolean isInstalled() {
        return extensionPoint instanceof DefaultExtensionPoint
                && id.equals(((DefaultExtensionPoint) extensionPoint).getInstalledExtensionId());
    }

    @Override
    public boolean isDefault() {
        return extensionPoint != null && id.equals(extensionPoint.getDefaultExtensionId());
    }
}
