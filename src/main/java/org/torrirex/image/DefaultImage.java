/*
 * Holds one image's encoded bytes, pixel image and size, either given at once or filled on demand
 * from a renderer supplier. Metadata getters answer without rendering; each content, size or pixel
 * getter first calls render(), which, for a lazy image, runs the supplier, copies the fields of
 * the image it returns and drops the supplier.
 */
package org.torrirex.image;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.function.Supplier;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * A rendered and encoded image. A lazy image renders only when its content or size is first read.
 */
public class DefaultImage implements Image {

  private final ImageMetadata metadata;
  private Supplier<Image> renderer;
  private byte[] content;
  private int width;
  private int height;
  private BufferedImage image;

  DefaultImage(ImageMetadata metadata, byte[] content, BufferedImage image) {
    this.metadata = metadata;
    this.content = content;
    this.width = image.getWidth();
    this.height = image.getHeight();
    this.image = image;
  }

  DefaultImage(ImageMetadata metadata, Supplier<Image> renderer) {
    this.metadata = metadata;
    this.renderer = renderer;
  }

  /**
   * Synchronized so that concurrent first reads run the supplier only once; the supplier must
   * return a DefaultImage, because its fields are copied directly.
   */
  private synchronized void render() {
    if (renderer != null) {
      DefaultImage rendered = (DefaultImage) renderer.get();
      content = rendered.content;
      width = rendered.width;
      height = rendered.height;
      image = rendered.image;
      // Clearing the supplier marks the image as rendered, so later calls return at once.
      renderer = null;
    }
  }

  @Override
  public String getId() {
    return metadata.getId();
  }

  @Override
  public ImageMetadata getImageMetadata() {
    return metadata;
  }

  @Override
  public String getContentType() {
    return metadata.getContentType();
  }

  @Override
  public String getFileExtension() {
    return metadata.getFileExtension();
  }

  @Override
  public int getWidth() {
    render();
    return width;
  }

  @Override
  public int getHeight() {
    render();
    return height;
  }

  @Override
  public InputStream getContentAsStream() {
    render();
    return new ByteArrayInputStream(content);
  }

  @Override
  public int getContentLength() {
    render();
    return content.length;
  }

  @Override
  public java.awt.Image getImage() {
    render();
    return image;
  }

  @Override
  public Icon getIcon() {
    // Each call wraps the pixel image in a new icon, rendering first if the image is lazy.
    return new ImageIcon(getImage());
  }
}
