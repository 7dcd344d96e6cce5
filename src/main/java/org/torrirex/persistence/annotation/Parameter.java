/*
 * Runtime-retained name/value pair; its empty target list means it can only appear nested inside
 * other annotations.
 */
package org.torrirex.persistence.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({})
@Retention(RetentionPolicy.RUNTIME)
public @interface Parameter {
	String name();
	String value();
}
