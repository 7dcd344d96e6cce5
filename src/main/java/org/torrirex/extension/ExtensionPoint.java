package org.torrirex.extension;

import java.util.Collection;

/**
 * An Extension point defines a specification and a factory that is implementd by the
 * extension.
 * <p/>
 * The extension point is uqniqely identified by a name and an ID.
 */
public interface ExtensionPoint {

    /**
     * Returns the extension point ID.
     *
     * @return the extension point ID.
     */
    public String getId();

    /**
     * Returns the extension point name.
     *
     * @return the extension point name.
     */
    public String getName();

    /**
     * Returns the extension point factory.
     *
     * @return the extension point factory, or <code>null</code> if the factory could not
     * be found in the classpath.
     */
    public Class<? extends Factory> getFactoryClass();

    /**
     * Returns the extensions for the extension point.
     *
     * @return unmodifable collection with the extension point extensions.
     */
    public Collection<Extension> getExtensions();

    /**
     * Registers an extension with the extension point.
     * <p/>
     * Once registered the supported extensions could not be altered. If an extension ID is
     * already registered a <code>IllegalArgumentException</code> is thrown.
     *
     * @param extension extension to register
     */
    public void registerExtension(Extension extension);

    /**
     * Sets the default extension id.
     * <p/>
     * Changing the default extension id happens both in memory and the store (persistent).
     * When the extension point is loaded the extension matching the ID will be installed.
     *
     * @param id default extension id to set.
     */
    public void setDefaultExtensionId(String id);

    /**
     * Returns the default extension.
     *
     * @return the ID of the default extension.
     */
    public String getDefaultExtensionId();

    /**
     * Returns the default extension.
     *
     * @return the default extension. <code>NULL</code> if the defautl extension is not
     * set. If the default id is set but does not correspond to an existing extension
     * <code>NULL</code> is returned.
     */
    public Extension getDefaultExtension();

    /**
     * Returns an extension.
     *
     * @param id extension id.
     * @return the corresponding extension to the ID.
     */
    public Extension getExtension(String id);

    /**
     * Returns if the extension point has the given extension.
     *
     * @param id extension id.
     * @return if the extension point has the given extension.
     */
    public boolean hasExtension(String id);
}
