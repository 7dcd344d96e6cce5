package org.torrirex.image;

import java.util.Collection;

import org.torrirex.parameter.Parameters;
import org.torrirex.parameter.Parametrizable;

/**
 * Image metadata.
 */
public interface ImageMetadata {

    /**
     * Returns the image id.
     * <p/>
     * Image id must be the file name of the image (i.e. image.png).
     *
     * @return the image id.
     */
    public String getId();

    /**
     * Returns the image group.
     *
     * @return the image group.
     */
    public ImageGroup getImageGroup();

    /**
     * Returns the encoder to use to encode the rendered image.
     *
     * @return the encoder to use to encode the rendered image.
     */
    public String getEncoder();

    /**
     * Returns key/value configuration settings to be used by the image renderer.
     *
     * @return key/value configuration settings to be used by the image renderer.
     */
    public Parameters getParameters();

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
     * Returns the PREFERRED width in pixels for the image.
     *
     * @return the PREFERRED width in pixels for the image.
     */
    public int getPreferredWidth();

    /**
     * Returns the PREFERRED height in pixels for the image.
     *
     * @return the PREFERRED height in pixels for the image.
     */
    public int getPreferredHeight();

    /**
     * Returns the image renderers.
     *
     * @return the image renderers.
     */
    public Collection<ImageRendererRef> getRenderers();

    /**
     * Reference to an image renderers with its settings (parameters).
     */
    public static interface ImageRendererRef extends Parametrizable {

        /**
         * Returns the image renderer.
         *
         * @return the image renderer.
         */
        public ImageRenderer getImageRenderer();
    }

}
