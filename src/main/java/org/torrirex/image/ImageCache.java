package org.torrirex.image;

import org.torrirex.parameter.Parameters;

/**
 * Cache of rendered images.
 */
public interface ImageCache {

  /**
   * Clears all cached images.
   */
  public void clearCache();

  /**
   * Checks if an image is in the cache.
   * <p/>
   * 
   * @param metadata image metadata.
   * @param parameters image rendering parameters.
   * @return if the image corresponding to the image metadata exists in the cache.
   */
  public boolean isCached(ImageMetadata metadata, Parameters parameters);

  /**
   * Returns the image last modified timestamp.
   * <p/>
   * 
   * @param metadata the image metadata.
   * @param parameters the image parameters.
   * @return the last modigied timestamp for the image.
   */
  public long lastModified(ImageMetadata metadata, Parameters parameters);

  /**
   * Returns an image from the cache.
   * <p/>
   * 
   * @param metadata image metadata.
   * @param parameters image rendering parameters.
   * @return the image corresponding to the image metadata IF exists in the cache.
   */
  public Image getImage(ImageMetadata metadata, Parameters parameters);

}
