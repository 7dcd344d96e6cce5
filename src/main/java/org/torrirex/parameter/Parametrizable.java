package org.torrirex.parameter;

/**
 * A component configured by parameters.
 */
public interface Parametrizable {

    /**
     * Returns the component parameters.
     *
     * @return the component parameters.
     */
    public Parameters getParameters();
}
