package org.torrirex.dataset.field;

/**
 * Interface that must be implemented in order to format correctly some field of an dataset.
 */
public interface FieldFormatter {

    /**
     * Formats the value of the field in the presentation layer (html, excel, etc)
     *
     * @param key           The key of the field in the dataset
     * @param fieldsAccessor The fields getter accessor
     * @param value         The value of the field obtained from the data
     * @return The string that will be printed by the renderer of fields
     */
    String format(String key, FieldsAccessor fieldsAccessor, Object value);

}
