/*
 * Marks a model field at runtime with its data set settings: primary key, name, type, default sort
 * direction, formatter, value provider and capability.
 */
package org.torrirex.dataset.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.torrirex.dataset.field.Capability;
import org.torrirex.dataset.field.FieldProvider;
import org.torrirex.dataset.field.FieldsAccessor;
import org.torrirex.dataset.field.Type;
import org.torrirex.dataset.filter.Sort;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Field {

    /**
     * Default for providerClass, because an annotation member cannot default to null; its
     * calculate ignores both arguments and always returns null.
     */
    public class NoFieldProvider implements FieldProvider {

        @Override
        public Object calculate(String key, FieldsAccessor fieldsAccessor) {
            return null;
        }

    }

    boolean primaryKey() default false;

    String name() default "";

    Type type() default Type.AUTO;

    Sort.Direction sort() default Sort.Direction.NONE;

    String formatter() default "";

    Class<? extends FieldProvider> providerClass() default NoFieldProvider.class;

    String providerClassName() default "";

    Capability capability() default Capability.NONE;

}
