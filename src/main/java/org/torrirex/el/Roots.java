package org.torrirex.el;

import java.util.Iterator;

/**
 * Interface for root values management.
 */
public interface Roots {

    /**
     * Adds a root entry at the top of the roots.
     * <p/>
     * If the entry is already in the roots is side one first is moved to the top.
     *
     * @param value value to add as root.
     */
    public void push(Object value);

    /**
     * Removes the top entry of the roots.
     *
     * @return the removed root entry, <code>NULL</code> if there no root entries.
     */
    public Object pop();

    /**
     * Returns the top entry of the roots but does not remove it.
     *
     * @return the top entry of the roots.
     */
    public Object peek();

    /**
     * Indicates if there are no root entries.
     *
     * @return if there are no root entries.
     */
    public boolean isEmpty();

    /**
     * Indicates if the given value is present in the roots.
     *
     * @param value value to look for in the roots.
     * @return if the value is present in the roots.
     */
    public boolean contains(Object value);

    /**
     * Returns an interator to traverse the roots entries. The iterator does not allow the
     * removal of root entries.
     *
     * @return a roots entries iterator.
     */
    public Iterator<Object> values();

}
