/*
 * Keeps rendered images and their insertion times in two concurrent maps under one text key built
 * from the group id, the image id and the rendering parameters; put is the only writer and
 * clearCache empties both maps.
 */
package org.torrirex.image;

import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

import org.torrirex.parameter.Parameters;

/**
 * Cache of rendered images, per image and rendering parameters.
 */
public class DefaultImageCache implements ImageCache {

  private final Map<String, Image> images = new ConcurrentHashMap<String, Image>();
  private final Map<String, Long> times = new ConcurrentHashMap<String, Long>();

  private static String key(ImageMetadata metadata, Parameters parameters) {
    StringBuilder key = new StringBuilder(metadata.getImageGroup().getId()).append('/').append(metadata.getId());
    if (parameters != null) {
      // Names are sorted so parameter order does not change the key: group "icons", image "a.png",
      // width=32 and height=16 give "icons/a.png\nheight=16\nwidth=32"; null and empty parameters
      // both give "icons/a.png".
      for (String name : new TreeSet<String>(parameters.getNames())) {
        key.append('\n').append(name).append('=').append(parameters.get(name));
      }
    }
    return key.toString();
  }

  void put(ImageMetadata metadata, Parameters parameters, Image image) {
    String key = key(metadata, parameters);
    images.put(key, image);
    // The time is the insertion time in milliseconds; a second put with the same key replaces both
    // image and time.
    times.put(key, System.currentTimeMillis());
  }

  @Override
  public void clearCache() {
    images.clear();
    times.clear();
  }

  @Override
  public boolean isCached(ImageMetadata metadata, Parameters parameters) {
    return images.containsKey(key(metadata, parameters));
  }

  /**
   * Returns the time the image was rendered into the cache, 0 if it is not cached.
   */
  @Override
  public long lastModified(ImageMetadata metadata, Parameters parameters) {
    Long time = times.get(key(metadata, parameters));
    return time == null ? 0 : time;
  }

  @Override
  public Image getImage(ImageMetadata metadata, Parameters parameters) {
    return images.get(key(metadata, parameters));
  }
}
