package org.torrirex.utilities.converter;

/**
 * Converts values from one type to another.
 */
public interface Converter {

    /**
     * Converts the value to the given type.
     *
     * @param value value to convert.
     * @param type type to convert the value to.
     * @return the converted value.
     */
    public Object convert(Object value, Class<?> type);
}
