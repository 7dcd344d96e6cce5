package org.torrirex.image;

import java.util.Collection;

import org.torrirex.parameter.Parameters;

/**
 * An image provider organizes image metadata. Images metadata are unique by id.
 */
public interface ImageProvider {

    /**
     * Returns all images metadata.
     *
     * @return all images metadata.
     */
    public Collection<ImageMetadata> getImagesMetadata();

    /**
     * Returns the image metadata for the specified image id.
     *
     * @param imageId image id.
     * @return the image metadata, <code>NULL</code> if there is no image for such id.
     */
    public ImageMetadata findImageMetadata(String imageId);

    /**
     * Returns the image metadata for the specified image id.
     *
     * @param imageId image id.
     * @return the image metadata, <code>NULL</code> if there is no image for such id.
     */
    public ImageMetadata getImageMetadata(String imageId);

    /**
     * Checkf if the image provider has an image for the givem image ID.
     *
     * @param imageId image id to check.
     * @return if the image provider has an image for the givem image ID.
     */
    public boolean hasImage(String imageId);

    /**
     * Returns the image provided by the image metadata.
     *
     * @param imageId image id.
     * @return Returns the corresponding image.
     */
    public Image getImage(String imageId);

    /**
     * Returns the image provided by the image metadata.
     *
     * @param imageId image id.
     * @param parameters the parameters used to rendeer the image.
     * @return Returns the corresponding image.
     */
    public Image getImage(String imageId, Parameters parameters);

    /**
     * Returns the image for the given imageId. The image is only loaded
     * in memory if is accessed through its method, like getWidth(), getHeight(), etc.
     *
     * @param imageId image id.
     * @return Returns the corresponding image.
     */
    public Image getLazyImage(String imageId);

    /**
     * Returns the image for the given imageId. The image is only loaded
     * in memory if is accessed through its method, like getWidth(), getHeight(), etc.
     *
     * @param imageId image id.
     * @param parameters the parameters used to rendeer the image.
     * @return Returns the corresponding image.
     */
    public Image getLazyImage(String imageId, Parameters parameters);

}
