package org.torrirex.dataset.field;

/**
 * Interface to calculate the value of a field for a row.
 */
public interface FieldProvider {

    /**
     * Returns the calculated value of a field on a row. The return value is used as the value of a field on the row.
     *
     * @param key           The name of the field
     * @param fieldsAccessor The fields getter accessor of the row
     * @return The calculated value of the field on the row.
     */
    Object calculate(String key, FieldsAccessor fieldsAccessor);

}
