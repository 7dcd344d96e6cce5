/*
 * Describes one image file: its id is the file name, its format and content type come from the
 * file extension, and its preferred size from decoding the file once at construction. An optional
 * settings file is loaded then too; every property becomes a parameter, and the renderers entry
 * yields renderer references in listed order, each holding the properties prefixed by its id.
 * References resolve their renderer from the service only when asked.
 */
package org.torrirex.image;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Locale;
import java.util.Properties;

import javax.imageio.ImageIO;

import org.torrirex.parameter.DefaultParameters;
import org.torrirex.parameter.Parameters;

/**
 * Metadata of an image file. Its renderers and parameters come from an optional properties file
 * beside it (<code>image.png.properties</code>): <code>renderers</code> lists the ids of
 * registered renderers, applied in that order, and <code>id.name=value</code> gives the
 * parameters of renderer <code>id</code>.
 */
public class DefaultImageMetadata implements ImageMetadata {

  private final File file;
  private final ImageGroup imageGroup;
  private final DefaultImageService service;
  private final Parameters parameters = new DefaultParameters();
  private final Collection<ImageRendererRef> renderers = new ArrayList<ImageRendererRef>();
  private final int preferredWidth;
  private final int preferredHeight;

  DefaultImageMetadata(File file, ImageGroup imageGroup, DefaultImageService service) throws IOException {
    this.file = file;
    this.imageGroup = imageGroup;
    this.service = service;
    BufferedImage image = ImageIO.read(file);
    // ImageIO.read returns null when no reader decodes the file; turning that into an IOException
    // lets the group reject the file.
    if (image == null) {
      throw new IOException("Not a readable image: " + file);
    }
    preferredWidth = image.getWidth();
    preferredHeight = image.getHeight();
    File settings = new File(file.getPath() + ".properties");
    if (settings.isFile()) {
      Properties properties = new Properties();
      try (InputStream in = new FileInputStream(settings)) {
        properties.load(in);
      }
      // All properties are copied, including the renderers list and the prefixed renderer
      // settings.
      for (String name : properties.stringPropertyNames()) {
        parameters.set(name, properties.getProperty(name));
      }
      // "blur, frame" gives references blur then frame; blank entries, as in "blur,,frame", and a
      // missing key (the empty default) add nothing.
      for (String rendererId : properties.getProperty("renderers", "").split(",")) {
        if (!rendererId.trim().isEmpty()) {
          renderers.add(new DefaultImageRendererRef(rendererId.trim(), properties));
        }
      }
    }
  }

  File getFile() {
    return file;
  }

  @Override
  public String getId() {
    return file.getName();
  }

  @Override
  public ImageGroup getImageGroup() {
    return imageGroup;
  }

  /**
   * Returns the image format name the image is encoded with: its file extension.
   */
  @Override
  public String getEncoder() {
    return getFileExtension();
  }

  @Override
  public Parameters getParameters() {
    return parameters;
  }

  @Override
  public String getContentType() {
    String contentType = URLConnection.guessContentTypeFromName(file.getName());
    // When the name-based guess finds nothing, the type is built from the extension, so a file
    // "x.abc" gives "image/abc".
    return contentType != null ? contentType : "image/" + getFileExtension();
  }

  @Override
  public String getFileExtension() {
    String name = file.getName();
    // Without a dot, lastIndexOf gives -1 and the whole name is returned lower-cased; "Photo.JPG"
    // gives "jpg".
    return name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
  }

  @Override
  public int getPreferredWidth() {
    return preferredWidth;
  }

  @Override
  public int getPreferredHeight() {
    return preferredHeight;
  }

  @Override
  public Collection<ImageRendererRef> getRenderers() {
    return Collections.unmodifiableCollection(renderers);
  }

  /**
   * Reference to a registered renderer, with the parameters prefixed by its id.
   */
  private class DefaultImageRendererRef implements ImageRendererRef {

    private final String rendererId;
    private final Parameters rendererParameters = new DefaultParameters();

    DefaultImageRendererRef(String rendererId, Properties properties) {
      this.rendererId = rendererId;
      for (String name : properties.stringPropertyNames()) {
        if (name.startsWith(rendererId + ".")) {
          // For id "blur", property "blur.radius=3" becomes parameter "radius" with value "3";
          // "blurry.x" is not taken, since the prefix includes the dot.
          rendererParameters.set(name.substring(rendererId.length() + 1), properties.getProperty(name));
        }
      }
    }

    @Override
    public Parameters getParameters() {
      return rendererParameters;
    }

    @Override
    public ImageRenderer getImageRenderer() {
      // Looked up on each call, so it follows later registrations and removals and gives null for
      // an unregistered id.
      return service.getRenderer(rendererId);
    }
  }
}
