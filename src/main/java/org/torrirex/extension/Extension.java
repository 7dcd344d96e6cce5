package org.torrirex.extension;

import org.torrirex.parameter.Parametrizable;

/**
 * Interface describing an extension.
 * <p/>
 * An extension has parameters and may define settings for those parameters. These settings
 * can be set at runtime.
 */
public interface Extension extends Parametrizable {

    /**
     * Returns the extension ID.
     *
     * @return the extension ID.
     */
    public String getId();

    /**
     * Returns the extension name.
     *
     * @return the extension name.
     */
    public String getName();

    /**
     * Returns the extension point in which the extension is registered.
     *
     * @return the extension point.
     */
    public ExtensionPoint getExtensionPoint();

    /**
     * Returns the extension factory class name.
     *
     * @return the extension factory class name.
     */
    public String getFactoryClassName();

    /**
     * Returns the extension factory. The factory is used the create instances out of the
     * extension.
     *
     * @return the factory implemented by the extension.
     */
    public Factory getFactory();

    /**
     * Returns if the extension isinstalled.
     * <p/>
     * The extension point can have only one installed factory.
     *
     * @return if the extension isinstalled.
     */
    public boolean isInstalled();

    /**
     * Returns if the extension is the default on the extension point.
     *
     * @return if the extension is the default on the extension point.
     */
    public boolean isDefault();
}
