/*
 * Checks the extension registry using separate DefaultExtensionService instances, each backed by a
 * properties file in a temporary folder, with no running application. An extension point is
 * registered under an id, a display name and a factory interface, and extensions naming a factory
 * class are added to it. The point tracks which extension is the default and whether it is
 * installed. The chosen default is written to the storage file, so a new service over the same
 * file restores it.
 */
package org.torrirex.extension;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ExtensionServiceTest {

    /**
     * Factory subtype that identifies the point, so getExtensionPoint and getExtension can look it
     * up by this interface.
     */
    public interface GreeterFactory extends Factory {
        String greet();
    }

    /**
     * Both registered extensions name this class, so either one builds a factory that greets with
     * hello.
     */
    public static class HelloFactory implements GreeterFactory {
        public String getId() { return "hello"; }
        public Extension getExtension() { return null; }
        public String greet() { return "hello"; }
    }

    /**
     * Registers the same point and two extensions in the same order on any service, so a restarted
     * service over the same storage file can be compared with the first.
     */
    private static ExtensionPoint registerPoint(ExtensionService service) {
        ExtensionPoint point = service.registerExtensionPoint("greeter", "Greeter", GreeterFactory.class);
        point.registerExtension(new DefaultExtension("hello", "Hello", HelloFactory.class.getName()));
        point.registerExtension(new DefaultExtension("hi", "Hi", HelloFactory.class.getName()));
        return point;
    }

    @Test
    void defaultExtensionIsStoredAcrossRestarts(@TempDir File folder) {
        File storage = new File(folder, "extensions.properties");
        ExtensionService service = new DefaultExtensionService(storage);
        ExtensionPoint point = registerPoint(service);
        assertSame(point, service.getExtensionPoint(GreeterFactory.class));
        // Before any default is set, hello is the default, builds a working factory and is
        // installed.
        assertEquals("hello", ((GreeterFactory) point.getDefaultExtension().getFactory()).greet());
        assertTrue(point.getExtension("hello").isInstalled());

        // Making hi the default marks it default but not installed in this service; lookups by
        // point id and by factory interface reach it, and an unknown id gives null.
        point.setDefaultExtensionId("hi");
        assertTrue(service.getExtension("greeter", "hi").isDefault());
        assertFalse(service.getExtension(GreeterFactory.class, "hi").isInstalled());
        assertNull(service.getExtension("greeter", "missing"));

        // A new service over the same file, with the point registered again, reads back hi as the
        // default and now reports it installed.
        ExtensionService restarted = new DefaultExtensionService(storage);
        ExtensionPoint again = registerPoint(restarted);
        assertEquals("hi", again.getDefaultExtension().getId());
        assertTrue(again.getExtension("hi").isInstalled());
    }

    @Test
    void storageSettingIsReadAtStart(@TempDir File folder) {
        ExtensionService service = new DefaultExtensionService();
        File storage = new File(folder, "started.properties");
        // setProperty returns the earlier value; compute puts it back or removes the key when it
        // was null, so other tests see the setting unchanged.
        String setting = System.setProperty(DefaultExtensionService.STORAGE_PROPERTY, storage.getPath());
        try {
            // start reads the storage path from the system property, here called with a null
            // argument.
            service.start(null);
        } finally {
            System.getProperties().compute(DefaultExtensionService.STORAGE_PROPERTY, (name, value) -> setting);
        }
        assertEquals(storage, service.getExtensionsStorage());
    }

    @Test
    void duplicateIdsAreRefused(@TempDir File folder) {
        ExtensionService service = new DefaultExtensionService(new File(folder, "extensions.properties"));
        ExtensionPoint point = registerPoint(service);
        // A second point with an existing id and an extension whose id the point already holds
        // both raise IllegalArgumentException, and the extension list handed out cannot be
        // modified.
        assertThrows(IllegalArgumentException.class, () -> service.registerExtensionPoint("greeter", "Other", GreeterFactory.class));
        assertThrows(IllegalArgumentException.class, () -> point.registerExtension(new DefaultExtension("hi", "Hi", "x")));
        assertThrows(UnsupportedOperationException.class, () -> point.getExtensions().clear());
    }
}
