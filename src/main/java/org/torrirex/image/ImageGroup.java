package org.torrirex.image;

/**
 * A group of images. Image group IDs are unique.
 */
public interface ImageGroup extends ImageProvider {

    /**
     * Returns the image group id.
     *
     * @return the image group id.
     */
    public String getId();

}
