/*
 * Runtime-visible annotation on fields or methods that names a handler, with optional nested
 * Parameter pairs that default to none.
 */
package org.torrirex.persistence.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface TypeHandler {
	String name();
	Parameter[] parameters() default {};
}
