package org.torrirex.extension;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

import org.torrirex.Application;

/**
 * Default extension service. The default extension of each point is stored in a properties
 * file (point id = extension id), read back when the point is registered again.
 */
public class DefaultExtensionService extends ExtensionService {

    /**
     * System property with the path of the extensions storage file; by default
     * <code>${user.home}/.torrirex/extensions.properties</code>.
     */
    public static final String STORAGE_PROPERTY = "torrirex.extensions.storage";

    private final File givenStorage;
    private File storage;
    private final Map<String, ExtensionPoint> extensionPoints = new LinkedHashMap<String, ExtensionPoint>();

    /**
     * Creates the service with the storage file of the setting, read when the service starts.
     */
    public DefaultExtensionService() {
        this(null);
    }

    /**
     * Creates the service with the given storage file.
     *
     * @param storage file in which the default extensions are stored.
     */
    public DefaultExtensionService(File storage) {
        this.givenStorage = storage;
        this.storage = storage;
    }

    /**
     * Starts the service; without a storage file given, it reads the storage setting.
     */
    @Override
    public void start(Application application) {
        super.start(application);
        storage = givenStorage != null ? givenStorage : new File(System.getProperty(STORAGE_PROPERTY,
                System.getProperty("user.home") + File.separator + ".torrirex" + File.separator + "extensions.properties"));
    }

    @Override
    public synchronized ExtensionPoint registerExtensionPoint(String id, String name, Class<? extends Factory> factoryClass) {
        if (extensionPoints.containsKey(id)) {
            throw new IllegalArgumentException("Extension point " + id + " is already registered");
        }
        ExtensionPoint point = new DefaultExtensionPoint(this, id, name, factoryClass, load().getProperty(id));
        extensionPoints.put(id, point);
        return point;
    }

    /**
     * Returns the extension point of the factory class, which the services that create their
     * engines through extensions use: the point is registered with its built-in
     * extension if it is missing.
     *
     * @param extensions the extension service.
     * @param id extension point id.
     * @param name extension point name.
     * @param factoryClass factory class of the point.
     * @param builtIn built-in extension.
     * @return the extension point.
     */
    public static ExtensionPoint registerExtensionPoint(ExtensionService extensions, String id, String name,
            Class<? extends Factory> factoryClass, Extension builtIn) {
        ExtensionPoint point = extensions.getExtensionPoint(factoryClass);
        if (point == null) {
            point = extensions.registerExtensionPoint(id, name, factoryClass);
        }
        if (!point.hasExtension(builtIn.getId())) {
            point.registerExtension(builtIn);
        }
        return point;
    }

    @Override
    public synchronized Collection<ExtensionPoint> getExtensionPoints() {
        return Collections.unmodifiableCollection(extensionPoints.values());
    }

    @Override
    public synchronized ExtensionPoint getExtensionPoint(String id) {
        return extensionPoints.get(id);
    }

    @Override
    public synchronized ExtensionPoint getExtensionPoint(Class<? extends Factory> factoryClass) {
        for (ExtensionPoint point : extensionPoints.values()) {
            if (factoryClass.equals(point.getFactoryClass())) {
                return point;
            }
        }
        return null;
    }

    @Override
    public Extension getExtension(String extensionPointId, String extensionId) {
        ExtensionPoint point = getExtensionPoint(extensionPointId);
        return point == null ? null : point.getExtension(extensionId);
    }

    @Override
    public Extension getExtension(Class<? extends Factory> extensionPoint, String extensionId) {
        ExtensionPoint point = getExtensionPoint(extensionPoint);
        return point == null ? null : point.getExtension(extensionId);
    }

    @Override
    public File getExtensionsStorage() {
        return storage;
    }

    synchronized void storeDefaultExtensionId(String extensionPointId, String extensionId) {
        Properties properties = load();
        properties.setProperty(extensionPointId, extensionId);
        try {
            if (storage.getParentFile() != null) {
                Files.createDirectories(storage.getParentFile().toPath());
            }
            try (OutputStream out = Files.newOutputStream(storage.toPath())) {
                properties.store(out, "Default extensions");
            }
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot write " + storage, e);
        }
    }

    private Properties load() {
        Properties properties = new Properties();
        if (storage.isFile()) {
            try (InputStream in = Files.newInputStream(storage.toPath())) {
                properties.load(in);
            } catch (IOException e) {
                throw new UncheckedIOException("Cannot read " + storage, e);
            }
        }
        return properties;
    }
}
