package org.torrirex.parameter;

import java.util.Set;

/**
 * Named values that configure a component.
 */
public interface Parameters {

    /**
     * Returns a parameter value.
     *
     * @param name parameter name.
     * @return the value, <code>null</code> if the parameter is not set.
     */
    public Object get(String name);

    /**
     * Returns a parameter value as a string.
     *
     * @param name parameter name.
     * @return the value as a string, <code>null</code> if the parameter is not set.
     */
    public String getString(String name);

    /**
     * Returns a parameter value as an int.
     *
     * @param name parameter name.
     * @param defaultValue value returned when the parameter is not set.
     * @return the value as an int.
     * @throws NumberFormatException if the value is not a number.
     */
    public int getInt(String name, int defaultValue);

    /**
     * Sets a parameter value.
     *
     * @param name parameter name.
     * @param value parameter value.
     */
    public void set(String name, Object value);

    /**
     * Returns the names of the parameters that are set.
     *
     * @return the parameter names.
     */
    public Set<String> getNames();
}
