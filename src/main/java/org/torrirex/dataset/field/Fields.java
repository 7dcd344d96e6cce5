package org.torrirex.dataset.field;

import java.util.Collection;

/**
 * Interface used to specify the fields of a dataset in a uniform way.
 */
public interface Fields {

    /**
     * Lookups come in pairs: find methods are documented to return a field only if one exists, get
     * methods to return the match; use find when absence is expected. A primary key may span
     * several fields, all listed here.
     */
    Collection<Field> getPrimaryKeys();

    /**
     * Single-key accessor; hasSimplePrimaryKey and hasCompoundPrimaryKey tell whether one field or
     * several form the key.
     */
    Field getPrimaryKey();

    boolean hasPrimaryKey();

    boolean hasSimplePrimaryKey();

    boolean hasCompoundPrimaryKey();

    /**
     * Returns all fields
     *
     * @return The collection of all fields
     */
    Collection<Field> getValues();

    /**
     * Returns a field given a ordinal index
     *
     * @param index The index to the collection of fields (is like the index in a list)
     * @return The field in the specified index (if there is any)
     */
    Field getFieldByIndex(int index);

    /**
     * Returns a field given its id.
     *
     * @param fieldId The id of the field
     * @return The field with the specified id (if there is any)
     */
    Field findField(String fieldId);

    /**
     * Returns a field given its id.
     *
     * @param key The key of the field
     * @return The field with the specified key.
     */
    Field getField(String key);

    /**
     * Returns a field given its name.
     *
     * @param name The name of the field
     * @return The field with the specified name (if there is any)
     */
    Field findFieldByName(String name);

    /**
     * Returns a field given its name.
     *
     * @param name The name of the field
     * @return The field with the specified name.
     */
    Field getFieldByName(String name);

    /**
     * Returns a field given its property.
     *
     * @param property The property of the field
     * @return The field with the specified property (if there is any)
     */
    Field findFieldByProperty(String property);

    /**
     * Returns a field given its property.
     *
     * @param property The property of the field
     * @return The field with the specified property.
     */
    Field getFieldByProperty(String property);

    /**
     * Returns the first match field by capability
     *
     * @param capability The capability of the field
     * @return The field with the specified capability
     */
    Field getField(Capability capability);

    /**
     * Returns the first match field by capability
     *
     * @param capability The capability of the field
     * @return The field with the specified capability, if exists
     */
    Field findField(Capability capability);

    /**
     * Returns the number of fields
     *
     * @return The number of fields.
     */
    int getFieldCount();

}
