package org.torrirex.dataset.field;

/**
 * Types of the fields of a dataset.
 */
public enum Type {

    /**
     * The type is determined automatically.
     */
    AUTO,

    /**
     * The field contains an object of the java.lang.Object class.
     */
    OBJECT,

    /**
     * The field contains an object of the java.lang.Boolean class.
     */
    BOOLEAN,

    /**
     * The field contains an object of the java.lang.Short class.
     */
    SHORT,

    /**
     * The field contains an object of the java.lang.Integer class.
     */
    INTEGER,

    /**
     * The field contains an object of the java.lang.Long class.
     */
    LONG,

    /**
     * The field contains an object of the java.lang.Float class.
     */
    FLOAT,

    /**
     * The field contains an object of the java.lang.Double class.
     */
    DOUBLE,

    /**
     * The field contains a currency value.
     */
    CURRENCY,

    /**
     * The field contains an object of the java.lang.String class.
     */
    STRING,

    /**
     * The field contains a date.
     */
    DATE,

    /**
     * The field contains a time.
     */
    TIME,

    /**
     * The field contains a date and time.
     */
    DATE_TIME,

    /**
     * The field contains an array of characters.
     */
    CHAR_ARRAY,

    /**
     * The field contains an array of binary data.
     */
    BYTE_ARRAY

}
