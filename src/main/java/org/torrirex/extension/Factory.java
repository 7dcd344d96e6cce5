package org.torrirex.extension;

/**
 * A Factory interface implemented by the extensions.
 * <p/>
 * All extension factories must have an empty constructor.
 */
public interface Factory {

    /**
     * Returns the factory ID. This is the ID of the extension implementing the factory.
     *
     * @return the factory ID. This is the ID of the extension implementing the
     * factory.
     */
    public String getId();

    /**
     * Returns the extension for the factory object.
     *
     * @return the extension implemented by the factory.
     */
    public Extension getExtension();

}
