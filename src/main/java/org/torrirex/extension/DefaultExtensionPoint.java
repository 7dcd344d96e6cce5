/*
 * Keeps the extensions of one point by id, in registration order, and tracks two ids. The default
 * id is changed by setDefaultExtensionId and stored through the owning service. The installed id
 * is fixed once it is first known. A DefaultExtension registered here gets this point as its own,
 * which its factory loading and its isInstalled and isDefault checks then read. All mutable state
 * is guarded by the instance lock.
 */
package org.torrirex.extension;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Extension point of the {@link DefaultExtensionService}. The extension installed is the stored
 * default one when the point was registered, or else the first extension registered, which is
 * also the default one until another is set.
 */
public class DefaultExtensionPoint implements ExtensionPoint {

    private final DefaultExtensionService service;
    private final String id;
    private final String name;
    private final Class<? extends Factory> factoryClass;
    /**
     * Insertion order keeps getExtensions in registration order.
     */
    private final Map<String, Extension> extensions = new LinkedHashMap<String, Extension>();
    private String defaultExtensionId;
    private String installedExtensionId;

    DefaultExtensionPoint(DefaultExtensionService service, String id, String name,
            Class<? extends Factory> factoryClass, String storedDefaultId) {
        this.service = service;
        this.id = id;
        this.name = name;
        this.factoryClass = factoryClass;
        this.defaultExtensionId = storedDefaultId;
        // Both ids start from the stored default; with none stored they stay null until the first
        // registration.
        this.installedExtensionId = storedDefaultId;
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
    public Class<? extends Factory> getFactoryClass() {
        return factoryClass;
    }

    @Override
    public synchronized Collection<Extension> getExtensions() {
        // A read-only view of the live map, so extensions registered later appear in it.
        return Collections.unmodifiableCollection(extensions.values());
    }

    /**
     * Registers an extension created by the caller, a {@link DefaultExtension}.
     *
     * @param extension extension to register.
     * @throws IllegalArgumentException if the id is already registered.
     */
    @Override
    public synchronized void registerExtension(Extension extension) {
        // Rejecting a duplicate keeps the first extension; put would otherwise replace it.
        if (extensions.containsKey(extension.getId())) {
            throw new IllegalArgumentException("Extension " + extension.getId() + " is already registered on " + id);
        }
        extensions.put(extension.getId(), extension);
        if (extension instanceof DefaultExtension) {
            ((DefaultExtension) extension).setExtensionPoint(this);
        }
        // Only the first registration with no stored default sets both ids: registering a and then
        // b leaves both at a.
        if (defaultExtensionId == null) {
            defaultExtensionId = extension.getId();
            installedExtensionId = extension.getId();
        }
    }

    @Override
    public synchronized void setDefaultExtensionId(String id) {
        // The id is not checked against the registered extensions, and an unknown one makes
        // getDefaultExtension return null. The installed id is left as it was.
        defaultExtensionId = id;
        service.storeDefaultExtensionId(this.id, id);
    }

    @Override
    public synchronized String getDefaultExtensionId() {
        return defaultExtensionId;
    }

    @Override
    public synchronized Extension getDefaultExtension() {
        return defaultExtensionId == null ? null : extensions.get(defaultExtensionId);
    }

    @Override
    public synchronized Extension getExtension(String id) {
        return extensions.get(id);
    }

    @Override
    public synchronized boolean hasExtension(String id) {
        return extensions.containsKey(id);
    }

    synchronized String getInstalledExtensionId() {
        return installedExtensionId;
    }
}
