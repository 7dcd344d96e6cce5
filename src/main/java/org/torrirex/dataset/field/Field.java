package org.torrirex.dataset.field;

/**
 * Represents a field of a <code>DataSet</code>.
 */
public interface Field {

    /**
     * Each setter returns the builder so calls can be chained before build produces the Field.
     */
    interface Builder {

        Builder primaryKey(boolean primaryKey);

        Builder label(String label);

        Builder i18n(String i18n);

        Builder required(boolean required);

        Builder capability(Capability capability);

        Builder sortable(boolean sortable);

        Builder displayFormat(String displayFormat);

        Field build();

    }

    /**
     * Returns <code>true</code> if the field is marked as the primary key
     */
    boolean isPrimaryKey();

    /**
     * Returns the identifier of the field, must be unique in <code>DataSet</code>
     *
     * @return The identifier of the field
     */
    String getId();

    /**
     * Returns the name of the field
     *
     * @return The name of the field
     */
    String getName();

    /**
     * Returns the property name to acces to the data from the row values
     *
     * @return The property name of the model to get the data
     */
    String getProperty();

    /**
     * Returns the label used to describe the content of the field, typically used in tables, layouts, etc.
     *
     * @return The label used to describe the model field
     */
    String getLabel();

    /**
     * Returns the internalization key used to get the real label (<code>label</code> is used as default when <code>i18n</code>
     * not found)
     *
     * @return The i18n key for the label
     */
    String getI18n();

    /**
     * Returns the type of the field
     *
     * @return The type of the field
     * @see Type
     */
    Type getType();

    /**
     * Returns the class of the concrete type of the field
     *
     * @return The class of the type
     */
    Class<?> getTypeClass();

    /**
     * Returns <code>true</code> if the field is required (cannot be null).
     *
     * @return <code>true</code> if the field is required
     */
    boolean isRequired();

    String getRequiredExpression();

    Capability getCapability();

    int getMinLength();

    int getMaxLength();

    /**
     * Bounds and default are plain Object because one interface covers numeric, date, string and
     * array field types.
     */
    Object getMinValue();

    Object getMaxValue();

    Object getDefaultValue();

    boolean hasVariableLength();

    boolean isNumber();

    boolean isString();

    boolean isInteger();

    boolean isBoolean();

    boolean isDate();

    int getLength();

    boolean isSortable();

    int getFieldIndex();

    String getDisplayFormat();

    /**
     * A calculated field gets its value from an expression or a FieldProvider rather than straight
     * from the model property.
     */
    public boolean isCalculated();

    public String getExpression();

    /**
     * Provider and formatter both receive the whole row accessor, so a value may depend on other
     * fields of the same row.
     */
    public FieldProvider getFieldProvider();

    public FieldFormatter getFormatter();

    /**
     * Three readings of one row value: HTML formatted, plain formatted, and the raw value as a
     * string.
     */
    public String getHTMLFormatedValue(FieldsAccessor fieldsAccessor);
    
    String getFormatedValue(FieldsAccessor fieldsAccessor);

    String getValue(FieldsAccessor fieldsAccessor);

}
