package org.torrirex.image;

import org.torrirex.extension.Factory;

/**
 * Factory for image renderers.
 */
public interface ImageRendererFactory extends Factory {

    /**
     * Creates a new image renderer.
     *
     * @return a new image renderer.
     */
    public ImageRenderer newImageRenderer();

}
