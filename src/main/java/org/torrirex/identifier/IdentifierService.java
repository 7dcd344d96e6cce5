package org.torrirex.identifier;

import org.torrirex.ApplicationContext;
import org.torrirex.identifier.serial.AlphanumericGenerator;
import org.torrirex.identifier.serial.LongGenerator;
import org.torrirex.identifier.uuid.UUIDImpl;
import org.torrirex.parameter.Parameters;
import org.torrirex.service.AbstractService;
import org.torrirex.service.Service;

/**
 * IdentifierService, can be used to generate identifiers.
 */
public abstract class IdentifierService extends AbstractService {

    /**
     * Service ID.
     */
    public static final String ID = "IdentifierService";

    /**
     * Returns the service singleton instance;
     *
     * @return the service singleton instance;
     */
    @SuppressWarnings("unchecked")
    public static IdentifierService getInstance() {
        // The service is looked up by ID on each call, and the result is not held here. A
        // non-IdentifierService registered under that key throws ClassCastException at this cast.
        // A null lookup result is returned unchanged.
        return (IdentifierService) ApplicationContext.getApplication().getService(ID);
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
        // This returns the same constant getInstance passes to getService, so the reported id and
        // the lookup key cannot drift apart.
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
        // The abstract base class is returned, so every concrete subclass counts as a valid
        // implementation.
        return IdentifierService.class;
    }

    /*****************************************************************************************
     * Identifiers Generators
     ****************************************************************************************/

    /**
     * Get the generator to produce identifiers of the provided type.
     * In no such generator exists the <code>NULL</code> value is returned.
     *
     * @param generatorId the type of the identifier generator
     * @return the identifier generator.
     */
    public abstract IdentifierGenerator getIdentifierGenerator(String generatorId);

    /**
     * Get the generator to produce identifiers of the provided type.
     * In no such generator exists the <code>NULL</code> value is returned.
     *
     * @param generatorId the type of the identifier generator
     * @param arguments generator parameters.
     * @return the identifier generator.
     */
    public abstract IdentifierGenerator getIdentifierGenerator(String generatorId, Parameters arguments);

    /*****************************************************************************************
     * Long Identifiers.
     ****************************************************************************************/

    /**
     * Get a native long generator to produce new Ids of type long.
     *
     * @param wrap <code>true</code> if the generator must restart counting after reaching the
     * last value, <code>false</code> otherwise.
     * @param initialValue the initial value of the generator.
     * @return generator of id of long type.
     */
    public abstract LongIdentifierGenerator getLongIdGenerator(boolean wrap, long initialValue);

    /**
     * Creates a new native long generator to produce new Ids of type long.
     *
     * @param wrap <code>true</code> if the generator must restart counting after reaching the
     * maximum value, <code>false</code> otherwise.
     * @param initialValue the initial value of the generator.
     * @param maxValue the maximum value of the generator.
     * @return generator of id of long type.
     */
    public static LongIdentifierGenerator getLongIdGenerator(boolean wrap, long initialValue, long maxValue) {
        // Unlike the abstract two-argument overload, this one is static and needs no service
        // instance. Every call builds a new LongGenerator, so separate callers never share a
        // counter even with identical arguments.
        return new LongGenerator(wrap, initialValue, maxValue);
    }

    /*****************************************************************************************
     * Alphanumeric Identifiers.
     ****************************************************************************************/

    /**
     * Creates a new generator of alphanumeric Ids of default length.
     *
     * @param wrap <code>true</code> if the generator must restart counting after reaching the
     * last value, <code>false</code> otherwise.
     * @return the generator of alphanumeric ids
     */
    public static StringIdentifierGenerator getAlphanumericGenerator(boolean wrap) {
        // A new generator is created on each call, so every caller gets its own independent
        // sequence.
        return new AlphanumericGenerator(wrap);
    }

    /**
     * Creates a new generator of alphanumeric Ids of the provided length.
     *
     * @param wrap   <code>true</code> if the generator must restart counting after reaching the
     * last value, <code>false</code> otherwise.
     * @param size the desired length of the alphanumeric id.
     * @return the generator of alphanumeric ids
     */
    public static StringIdentifierGenerator getAlphanumericGenerator(boolean wrap, int size) {
        // Each call returns a separate generator, and size is passed through unchanged. Any check
        // on its range belongs to AlphanumericGenerator.
        return new AlphanumericGenerator(wrap, size);
    }

    /**
     * Creates a new generator of alphanumeric Ids using the <code>initialValue</code> as a
     * reference to obtain the length of the Id.
     *
     * @param wrap         <code>true</code> if the generator must restart counting after reaching the
     * last value, <code>false</code> otherwise.
     * @param initialValue an initial value to start the numbers and to know how long
     *                     the Id will be.
     * @return the generator of alphanumeric ids
     */
    public static StringIdentifierGenerator getAlphanumericGenerator(boolean wrap, String initialValue) {
        // The id length is taken from initialValue, so for example a six-character seed yields
        // six-character ids. Each call gets a fresh generator.
        return new AlphanumericGenerator(wrap, initialValue);
    }

    /*****************************************************************************************
     * Custom UUID
     ****************************************************************************************/

    /**
     * Creates a name based UUID from the given bytes.
     *
     * @param name bytes the UUID is built from.
     * @return the generated UUID.
     */
    public static UUID UUIDFromBytes(byte[] name) {
        // java.util.UUID.nameUUIDFromBytes makes a version 3, MD5-based UUID. This is
        // deterministic: equal byte arrays always give equal UUIDs, so it identifies names and
        // does not generate random ids.
        return new UUIDImpl(java.util.UUID.nameUUIDFromBytes(name));
    }

    /**
     * Creates a UUID from its string representation.
     *
     * @param name string representation of the UUID.
     * @return the generated UUID.
     */
    public static UUID UUIDfromString(String name) {
        // java.util.UUID.fromString throws IllegalArgumentException for text that is not five
        // hyphen-separated hex groups. That exception reaches the caller unwrapped.
        return new UUIDImpl(java.util.UUID.fromString(name));
    }
}
