package org.torrirex.parameter;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Parameters kept in a map, in the order they were set.
 */
public class DefaultParameters implements Parameters {

    private final Map<String, Object> values;

    /**
     * Creates empty parameters.
     */
    public DefaultParameters() {
        this(new LinkedHashMap<String, Object>());
    }

    /**
     * Creates parameters backed by the given map: changes go both ways.
     *
     * @param values backing map.
     */
    public DefaultParameters(Map<String, Object> values) {
        this.values = values;
    }

    @Override
    public Object get(String name) {
        return values.get(name);
    }

    @Override
    public String getString(String name) {
        Object value = values.get(name);
        return value == null ? null : value.toString();
    }

    @Override
    public int getInt(String name, int defaultValue) {
        String value = getString(name);
        return value == null ? defaultValue : Integer.parseInt(value.trim());
    }

    @Override
    public void set(String name, Object value) {
        values.put(name, value);
    }

    @Override
    public Set<String> getNames() {
        return values.keySet();
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
