package org.torrirex.dataset.field;

/**
 * Capabilities used to define the specific role of a field. Some usages are to render some field value
 * like a clickable href or an image
 */
public enum Capability {

    /**
     * Not have a specific capability associated.
     */
    NONE,

    /**
     * Marks the field as being a text an so rendered without any transformation.
     */
    TEXT,

    /**
     * Marks the field as being a html an so renderer without any transformation.
     */
    HTML,

    /**
     * Marks the field as being an image an so rendered as an image.
     */
    IMAGE,

    /**
     * Marks the field as being an href an so rendered as an clickable href.
     */
    PARENT

}
