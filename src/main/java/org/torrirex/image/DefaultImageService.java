package org.torrirex.image;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

import org.torrirex.Application;
import org.torrirex.parameter.Parameters;
import org.torrirex.web.DefaultURIManager;
import org.torrirex.web.DefaultWebServer;
import org.torrirex.web.WebService;

/**
 * Default image service. Each sub-folder of the images folder is an image group named by the
 * folder; the image calls of the service answer from the active group. An image is rendered at
 * the size its parameters give (<code>width</code>, <code>height</code>, or <code>size</code> for
 * both; else its preferred size): the image file is drawn first, then the renderers of its
 * metadata run with their parameters; the result is encoded in the image's format and cached.
 * With the web service, images answer under the image path of the URI manager.
 * <p>
 * Settings (system properties): <code>torrirex.images.dir</code>, the images folder
 * (<code>images</code> in the working directory), and <code>torrirex.images.group</code>, the
 * active group (the first one by name).
 */
public class DefaultImageService extends ImageService {

  private final Map<String, ImageRenderer> renderers = new ConcurrentHashMap<String, ImageRenderer>();
  private final Map<String, ImageGroup> groups = new LinkedHashMap<String, ImageGroup>();
  private final DefaultImageCache cache = new DefaultImageCache();
  private volatile ImageGroup activeGroup;

  @Override
  public void start(Application application) {
    super.start(application);
    File[] folders = new File(System.getProperty("torrirex.images.dir", "images")).listFiles(File::isDirectory);
    if (folders != null) {
      Arrays.sort(folders);
      for (File folder : folders) {
        groups.put(folder.getName(), new DefaultImageGroup(folder, this));
      }
    }
    String active = System.getProperty("torrirex.images.group");
    activeGroup = active != null ? groups.get(active) : groups.values().stream().findFirst().orElse(null);
    WebService web = (WebService) application.getService(WebService.ID);
    if (web != null) {
      ((DefaultWebServer) web.getWebServer()).addServlet(DefaultURIManager.IMAGE_PATH, new ImageServlet(this), null, 1,
          "/" + DefaultURIManager.IMAGE_PATH + "/*");
    }
  }

  /**
   * Returns the image rendered from the metadata with the parameters, from the cache when it
   * was rendered before.
   *
   * @throws ImageRendererException if a renderer the metadata names is not registered.
   */
  Image getImage(ImageMetadata metadata, Parameters parameters) {
    Image image = cache.getImage(metadata, parameters);
    if (image == null) {
      image = render((DefaultImageMetadata) metadata, parameters);
      cache.put(metadata, parameters, image);
    }
    return image;
  }

  private Image render(DefaultImageMetadata metadata, Parameters parameters) {
    int size = parameters == null ? -1 : parameters.getInt("size", -1);
    int width = parameters == null ? -1 : parameters.getInt("width", size);
    int height = parameters == null ? -1 : parameters.getInt("height", size);
    boolean alpha = !"jpg".equals(metadata.getEncoder()) && !"jpeg".equals(metadata.getEncoder()) && !"bmp".equals(metadata.getEncoder());
    DefaultImageRendererContext context = new DefaultImageRendererContext(width > 0 ? width : metadata.getPreferredWidth(),
        height > 0 ? height : metadata.getPreferredHeight(), alpha);
    try {
      if (parameters != null) {
        for (String name : parameters.getNames()) {
          context.set(name, parameters.get(name));
        }
      }
      BufferedImage source = ImageIO.read(metadata.getFile());
      context.getGraphics().drawImage(source, 0, 0, context.getWidth(), context.getHeight(), null);
      for (ImageMetadata.ImageRendererRef reference : metadata.getRenderers()) {
        ImageRenderer renderer = reference.getImageRenderer();
        if (renderer == null) {
          throw new ImageRendererException("Image " + metadata.getId() + " names a renderer that is not registered");
        }
        for (String name : reference.getParameters().getNames()) {
          context.set(name, reference.getParameters().get(name));
        }
        renderer.render(context);
      }
      ByteArrayOutputStream content = new ByteArrayOutputStream();
      ImageIO.write(context.getImage(), metadata.getEncoder(), content);
      return new DefaultImage(metadata, content.toByteArray(), context.getImage());
    } catch (IOException e) {
      throw new ImageException("Cannot render image " + metadata.getId(), e);
    } finally {
      context.release();
    }
  }

  @Override
  public void registerRenderer(ImageRenderer imageRenderer) {
    renderers.put(imageRenderer.getId(), imageRenderer);
  }

  @Override
  public ImageRenderer unregisterRenderer(String imageRendererId) {
    return renderers.remove(imageRendererId);
  }

  @Override
  public ImageRenderer getRenderer(String imageRendererId) {
    return renderers.get(imageRendererId);
  }

  @Override
  public ImageGroup getActiveImageGroup() {
    return activeGroup;
  }

  @Override
  public Collection<ImageGroup> getImageGroups() {
    return Collections.unmodifiableCollection(groups.values());
  }

  @Override
  public ImageGroup getImageGroup(String imageGroupId) {
    return groups.get(imageGroupId);
  }

  /**
   * Sets the active image group.
   *
   * @throws IllegalArgumentException if there is no group with that id.
   */
  @Override
  public void setActiveImageGroup(String imageGroupId) {
    ImageGroup group = groups.get(imageGroupId);
    if (group == null) {
      throw new IllegalArgumentException("No image group " + imageGroupId);
    }
    activeGroup = group;
  }

  @Override
  public ImageCache getImageServiceCache() {
    return cache;
  }

  @Override
  public Collection<ImageMetadata> getImagesMetadata() {
    return activeGroup == null ? Collections.<ImageMetadata>emptyList() : activeGroup.getImagesMetadata();
  }

  @Override
  public ImageMetadata findImageMetadata(String imageId) {
    return activeGroup == null ? null : activeGroup.findImageMetadata(imageId);
  }

  @Override
  public ImageMetadata getImageMetadata(String imageId) {
    return activeGroup == null ? null : activeGroup.getImageMetadata(imageId);
  }

  @Override
  public boolean hasImage(String imageId) {
    return activeGroup != null && activeGroup.hasImage(imageId);
  }

  @Override
  public Image getImage(String imageId) {
    return activeGroup == null ? null : activeGroup.getImage(imageId);
  }

  @Override
  public Image getImage(String imageId, Parameters parameters) {
    return activeGroup == null ? null : activeGroup.getImage(imageId, parameters);
  }

  @Override
  public Image getLazyImage(String imageId) {
    return activeGroup == null ? null : activeGroup.getLazyImage(imageId);
  }

  @Override
  public Image getLazyImage(String imageId, Parameters parameters) {
    return activeGroup == null ? null : activeGroup.getLazyImage(imageId, parameters);
  }
}
