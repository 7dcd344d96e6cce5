/*
 * Scans one folder at construction and keeps, in name order, a metadata entry for each regular
 * file whose extension has an ImageIO reader, keyed by file name; the group id is the folder name.
 * Image requests look up that map and hand rendering and caching to the owning image service, and
 * an unknown id gives null. Lazy images put off the service call until their content or size is
 * read.
 */
package org.torrirex.image;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

import org.torrirex.parameter.Parameters;

/**
 * A group of images: the image files of a folder, named by the folder.
 */
public class DefaultImageGroup implements ImageGroup {

  private final String id;
  private final DefaultImageService service;
  private final Map<String, ImageMetadata> images = new LinkedHashMap<String, ImageMetadata>();

  DefaultImageGroup(File folder, DefaultImageService service) {
    this.id = folder.getName();
    this.service = service;
    File[] files = folder.listFiles();
    Arrays.sort(files);
    for (File file : files) {
      String name = file.getName();
      // The suffix is the text after the last dot, lower-cased, so "Logo.PNG" is checked as "png";
      // a name without a dot is checked whole.
      if (file.isFile() && ImageIO.getImageReadersBySuffix(name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT)).hasNext()) {
        try {
          images.put(name, new DefaultImageMetadata(file, this, service));
        } catch (IOException e) {
          // A file that passes the suffix check but cannot be decoded fails the whole group.
          throw new ImageException("Cannot read image " + file, e);
        }
      }
    }
  }

  @Override
  public String getId() {
    return id;
  }

  @Override
  public Collection<ImageMetadata> getImagesMetadata() {
    return Collections.unmodifiableCollection(images.values());
  }

  @Override
  public ImageMetadata findImageMetadata(String imageId) {
    return images.get(imageId);
  }

  @Override
  public ImageMetadata getImageMetadata(String imageId) {
    return images.get(imageId);
  }

  @Override
  public boolean hasImage(String imageId) {
    return images.containsKey(imageId);
  }

  @Override
  public Image getImage(String imageId) {
    return getImage(imageId, null);
  }

  @Override
  public Image getImage(String imageId, Parameters parameters) {
    ImageMetadata metadata = images.get(imageId);
    return metadata == null ? null : service.getImage(metadata, parameters);
  }

  @Override
  public Image getLazyImage(String imageId) {
    return getLazyImage(imageId, null);
  }

  @Override
  public Image getLazyImage(String imageId, Parameters parameters) {
    ImageMetadata metadata = images.get(imageId);
    // The lambda captures metadata and parameters; service.getImage runs when the returned image
    // is first read.
    return metadata == null ? null : new DefaultImage(metadata, () -> service.getImage(metadata, parameters));
  }
}
