package org.torrirex.identifier;

import org.torrirex.identifier.serial.AlphanumericGenerator;
import org.torrirex.identifier.uuid.UUIDImpl;
import org.torrirex.parameter.DefaultParameters;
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
        Parameters parameters = arguments != null ? arguments : new DefaultParameters();
        boolean wrap = Boolean.parseBoolean(parameters.getString("wrap"));
        String initialValue = parameters.getString("initialValue");
        if (LONG.equals(generatorId)) {
            String maxValue = parameters.getString("maxValue");
            return getLongIdGenerator(wrap, initialValue == null ? 1L : Long.parseLong(initialValue),
                    maxValue == null ? Long.MAX_VALUE : Long.parseLong(maxValue));
        }
        if (ALPHANUMERIC.equals(generatorId)) {
            return initialValue != null ? getAlphanumericGenerator(wrap, initialValue)
                    : getAlphanumericGenerator(wrap, parameters.getInt("size", AlphanumericGenerator.DEFAULT_SIZE));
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
