package org.torrirex.image;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.torrirex.parameter.Parameters;

/**
 * Renderer context for image rendering. An image rendered context contains the image graphics
 * to render and the image parameters provided by the renderer metadata.
 */
public interface ImageRendererContext extends Parameters {

    /**
     * Returns the image width in pixels.
     *
     * @return the image width in pixels.
     */
    public int getWidth();

    /**
     * Returns the image height in pixels.
     *
     * @return the image height in pixels.
     */
    public int getHeight();

    /**
     * Sets an attribute on the context. Attributes are allowed into the context for
     * passing information between renderers.
     *
     * @param name attribute name.
     * @param value attribute value.
     */
    public void setAttribute(String name, Object value);

    /**
     * Returns an attribute value from the context.
     *
     * @param name attribute name.
     * @return the attribute value for the attribute name
     */
    public Object getAttribute(String name);

    /**
     * Returns the graphics to use for rendering images.
     *
     * @return the graphics to use for rendering images.
     */
    public Graphics2D getGraphics();

    /**
     * Returns the image to render with the renderer context graphics.
     *
     * @return the image to render.
     */
    public BufferedImage getImage();


    /**
     * Frees all image resources.
     */
    public void release();
}
