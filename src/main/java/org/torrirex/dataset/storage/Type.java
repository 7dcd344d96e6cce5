package org.torrirex.dataset.storage;

/**
 * Storage types.
 */
public enum Type {

    /**
     * Java Bean storage.
     */
    BEAN,

    /**
     * Array storage.
     */
    ARRAY

}
