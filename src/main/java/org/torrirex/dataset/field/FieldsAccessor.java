/*
 * Reads and writes one row's field values by key, and exposes the field definitions, the
 * underlying model object and its primary key value. Typed getters and setters cover primitives,
 * dates, times, timestamps, strings, and character and byte arrays, beside the generic Object
 * pair. Callers can check a key with exists, isNull and isNotNull before a typed read, since
 * primitive getters cannot return null.
 */
package org.torrirex.dataset.field;

import java.sql.Time;
import java.sql.Timestamp;
import java.util.Date;

public interface FieldsAccessor {

    Fields getFields();

    Object getModel();

    Object getPrimaryKeyValue();

    void setPrimaryKeyValue(Object value);

    boolean exists(String key);

    boolean isNotNull(String key);

    boolean isNull(String key);

    Object getValue(String key);

    void setValue(String key, Object value);

    short getShort(String key);

    void setShort(String key, short value);

    int getInt(String key);

    void setInt(String key, int value);

    long getLong(String key);

    void setLong(String key, long value);

    Date getDate(String key);

    void setDate(String key, Date value);

    Time getTime(String key);

    void setTime(String key, Time value);

    Timestamp getTimestamp(String key);

    void setTimestamp(String key, Timestamp value);

    String getString(String key);

    void setString(String key, String value);

    double getDouble(String key);

    void setDouble(String key, double value);

    float getFloat(String key);

    void setFloat(String key, float value);

    boolean getBoolean(String key);

    void setBoolean(String key, boolean value);

    char[] getChars(String key);

    void setChars(String key, char[] value);

    byte[] getBytes(String key);

    void setBytes(String key, byte[] value);

}
