/*
 * Builds a FieldsAccessor from a name, the field definitions and a model object.
 */
package org.torrirex.dataset.field;

public interface FieldsAccessorFactory {

    FieldsAccessor newFieldsAccessor(String name, Fields fields, Object model);
    
}
