/*
 * Marks a class at runtime as a data set definition, naming its row provider by class or by class
 * name, an expireTime (5000 by default) and whether it is filterable.
 */
package org.torrirex.dataset.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.Collection;

import org.torrirex.dataset.DataSetProvider;

@Target(value = {ElementType.TYPE})
@Retention(value = RetentionPolicy.RUNTIME)
public @interface DataSet {

    // Supplies no data, with null rows, zero count and null row class; it exists because an
    // annotation member cannot default to null.
    public class NoDataSetProvider implements DataSetProvider {

        @Override
        public Collection<?> getRows(org.torrirex.dataset.filter.Filter filter) {
            return null;
        }

        @Override
        public int getRowCount(org.torrirex.dataset.filter.Filter filter) {
            return 0;
        }

        @Override
        public Class<?> getRowClass() {
            return null;
        }

    }

    Class<? extends DataSetProvider> providerClass() default NoDataSetProvider.class;

    String providerClassName() default "";

    int expireTime() default 5000;

    boolean filterable() default true;

}
