package org.torrirex.image;

import java.io.InputStream;

import javax.swing.Icon;

/**
 * Image resource.
 */
public interface Image {

    /**
     * Returns the image id.
     *
     * @return the image id.
     */
    public String getId();

    /**
     * Returns the imgae metadata.
     * @return the imgae metadata.
     */
    public ImageMetadata getImageMetadata();

    /**
     * Returns the image content typed.
     *
     * @return the image content typed.
     */
    public String getContentType();

    /**
     * Returns the image file extension without the preceding dot.
     *
     * @return the image file extension without the preceding dot.
     */
    public String getFileExtension();

    /**
     * Returns the width in pixels of the image.
     *
     * @return the width in pixels of the image.
     */
    public int getWidth();

    /**
     * Returns the height in pixels of the image.
     *
     * @return the height in pixels of the image.
     */
    public int getHeight();

    /**
     * Returns the image content as stream.
     *
     * @return the image content as stream.
     */
    public InputStream getContentAsStream();

    /**
     * Returns the image content length.
     *
     * @return the image content length.
     */
    public int getContentLength();

    /**
     * Returns the image.
     *
     * @return the image.
     */
    public java.awt.Image getImage();

    /**
     * Returns the image icon.
     *
     * @return the image icon.
     */
    public Icon getIcon();

}
