package org.torrirex.attribute;

/**
 * A container of named attributes.
 */
public interface Attributes {

    /**
     * Returns an attribute value.
     *
     * @param name attribute name.
     * @return the attribute value, <code>null</code> if it is not set.
     */
    public Object getAttribute(String name);

    /**
     * Sets an attribute value; a <code>null</code> value removes the attribute.
     *
     * @param name attribute name.
     * @param value attribute value.
     */
    public void setAttribute(String name, Object value);
}
