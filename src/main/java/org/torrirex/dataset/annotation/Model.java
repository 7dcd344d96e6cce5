/*
 * Runtime annotation for types with one required class value; because the member is named value,
 * it can be written as @Model(X.class).
 */
package org.torrirex.dataset.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(value = {ElementType.TYPE})
@Retention(value = RetentionPolicy.RUNTIME)
public @interface Model {

    Class<?> value();
    
}
