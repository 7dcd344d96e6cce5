package org.torrirex.dataset.annotation;

/**
 * An empty annotation; lacking a Retention, reflection cannot see it at runtime.
 */
public @interface Filter {

}
