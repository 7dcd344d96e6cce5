package org.torrirex.el;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * A stack of root objects; a property name is looked up in the roots from the top down.
 */
public class DefaultRoots implements Roots {

    private final List<Object> values = new ArrayList<Object>();

    @Override
    public synchronized void push(Object value) {
        values.remove(value);
        values.add(0, value);
    }

    @Override
    public synchronized Object pop() {
        return values.isEmpty() ? null : values.remove(0);
    }

    /**
     * Returns the top entry of the roots but does not remove it.
     *
     * @return the top entry of the roots.
     * @throws EmptyRootsException if there are no root entries.
     */
    @Override
    public synchronized Object peek() {
        if (values.isEmpty()) {
            throw new EmptyRootsException("There are no roots");
        }
        return values.get(0);
    }

    @Override
    public synchronized boolean isEmpty() {
        return values.isEmpty();
    }

    @Override
    public synchronized boolean contains(Object value) {
        return values.contains(value);
    }

    @Override
    public synchronized Iterator<Object> values() {
        return Collections.unmodifiableList(new ArrayList<Object>(values)).iterator();
    }
}
