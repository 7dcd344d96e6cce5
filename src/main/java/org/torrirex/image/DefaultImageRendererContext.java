/*
 * Gives renderers a fresh pixel buffer of the requested size with its graphics and, being a
 * parameter set itself, the rendering parameters; attributes are a separate map for values
 * renderers pass along.
 */
package org.torrirex.image;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.Map;

import org.torrirex.parameter.DefaultParameters;

/**
 * Renderer context: the image being rendered, its graphics, the rendering parameters and the
 * attributes the renderers pass each other.
 */
public class DefaultImageRendererContext extends DefaultParameters implements ImageRendererContext {

  private final BufferedImage image;
  private final Graphics2D graphics;
  private final Map<String, Object> attributes = new HashMap<String, Object>();

  DefaultImageRendererContext(int width, int height, boolean alpha) {
    // Formats without alpha get an RGB buffer, the others ARGB so transparency is kept.
    image = new BufferedImage(width, height, alpha ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
    graphics = image.createGraphics();
  }

  @Override
  public int getWidth() {
    return image.getWidth();
  }

  @Override
  public int getHeight() {
    return image.getHeight();
  }

  @Override
  public void setAttribute(String name, Object value) {
    attributes.put(name, value);
  }

  @Override
  public Object getAttribute(String name) {
    return attributes.get(name);
  }

  @Override
  public Graphics2D getGraphics() {
    return graphics;
  }

  @Override
  public BufferedImage getImage() {
    return image;
  }

  @Override
  public void release() {
    // After release the graphics must not be used, but the image stays readable for encoding.
    graphics.dispose();
    attributes.clear();
  }
}
