package org.torrirex.identifier;

import org.torrirex.identifier.serial.AlphanumericGenerator;
import org.torrirex.identifier.uuid.UUIDImpl;
import org.torrirex.parameter.Parameters;

/**
 * Default identifier service. It has the generator types {@link #LONG} (parameters
 * <code>wrap</code>, <code>initialValue</code>, <code>maxValue</code>), {@link #ALPHANUMERIC}
 * (parameters <code>wrap</code> and <code>initialValue</code> or <code>size</code>) and
 * {@link #UUID} (random UUIDs).
 */
public class DefaultIdentifierService extends IdentifierService {

    /** Type of the long generator. */
    public static final String LONG = "long";

    /** Type of the alphanumeric generator. */
    public static final String ALPHANUMERIC = "alphanumeric";

    /** Type of the random UUID generator. */
    public static final String UUID = "uuid";

    @Override
    public IdentifierGenerator getIdentifierGenerator(String generatorId) {
        return getIdentifierGenerator(generatorId, null);
    }

    @Override
    public IdentifierGenerator getIdentifierGenerator(String generatorId, Parameters arguments) {
        boolean wrap = arguments != null && Boolean.parseBoolean(arguments.getString("wrap"));
        String initialValue = arguments == null ? null : arguments.getString("initialValue");
        if (LONG.equals(generatorId)) {
            long maxValue = arguments == null || arguments.get("maxValue") == null
                    ? Long.MAX_VALUE : Long.parseLong(arguments.getString("maxValue"));
            return getLongIdGenerator(wrap, initialValue == null ? 1L : Long.parseLong(initialValue), maxValue);
        }
        if (ALPHANUMERIC.equals(generatorId)) {
            return initialValue != null ? getAlphanumericGenerator(wrap, initialValue)
                    : getAlphanumericGenerator(wrap, arguments == null ? AlphanumericGenerator.DEFAULT_SIZE : arguments.getInt("size", AlphanumericGenerator.DEFAULT_SIZE));
        }
        if (UUID.equals(generatorId)) {
            return () -> new UUIDImpl(java.util.UUID.randomUUID());
        }
        return null;
    }

    @Override
    public LongIdentifierGenerator getLongIdGenerator(boolean wrap, long initialValue) {
        return getLongIdGenerator(wrap, initialValue, Long.MAX_VALUE);
    }
}
