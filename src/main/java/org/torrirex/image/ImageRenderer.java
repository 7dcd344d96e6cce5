package org.torrirex.image;

import java.awt.Dimension;

/**
 * Image renderer.
 * <p/>
 * Image renderes are used to render images decoupling presentation from edition.
 */
public interface ImageRenderer {

    /**
     * Returns the id of the image renderer.
     *
     * @return the id of the image renderer.
     */
    public String getId();

    /**
     * Returns the preferred image size.
     *
     * @param context image renderer context.
     * @return the preferred image size.
     */
    public Dimension getPreferredSize(ImageRendererContext context);

    /**
     * Renders the image using the given context.
     *
     * @param context image renderer context.
     * @throws ImageRendererException thrown it there was an exception rendering the image.
     */
    public void render(ImageRendererContext context);

}
