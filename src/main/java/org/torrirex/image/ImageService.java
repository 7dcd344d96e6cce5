package org.torrirex.image;

import java.util.Collection;

import org.torrirex.ApplicationContext;
import org.torrirex.service.AbstractService;
import org.torrirex.service.Service;

/**
 * Image service.
 * <p/>
 * An image is a unimodal resource composed of a binary sequence (image content), a name,
 * a content type and a file extension. Images are identified in the application using its
 * name.
 */
public abstract class ImageService extends AbstractService implements ImageProvider {

  /**
   * Service ID.
   */
  public static final String ID = "ImageService";

  /**
   * Returns the service singleton instance;
   * 
   * @return the service singleton instance;
   */
  @SuppressWarnings("unchecked")
  public static ImageService getInstance() {
    // The service is resolved on every call and nothing is cached. The cast requires that ID maps
    // to an ImageService, otherwise ClassCastException is thrown at this line. A null lookup
    // result stays null.
    return (ImageService) ApplicationContext.getApplication().getService(ID);
  }

  /**
   * Returns the service ID.
   * <p/>
   * If ID is 'Foo' the service can be injected using the '$Foo' expression.
   * 
   * @return the service ID.
   */
  @Override
  public String getId() {
    // This returns the constant getInstance uses as its lookup key, so the id and the lookup match
    // for every subclass that keeps this method.
    return ID;
  }

  /**
   * Returns the minimum interface/class that all implementations of this service must implement.
   * 
   * @return the minimum interface/class that all implementations of this service must implement.
   */
  @Override
  public Class<? extends Service> getServiceClass() {
    // The abstract base is returned rather than the runtime class, so any subclass, which must
    // also implement ImageProvider, is accepted.
    return ImageService.class;
  }

  /**
   * Registers an image renderer.
   * 
   * @param imageRenderer image renderer to register.
   */
  public abstract void registerRenderer(ImageRenderer imageRenderer);

  /**
   * Unregisters an image renderer.
   * 
   * @param imageRendererId image renderer id to unregister.
   * @return the removed image renderer or <code>NULL</code> if none was removed.
   */
  public abstract ImageRenderer unregisterRenderer(String imageRendererId);

  /**
   * Returns an image renderer with the specified id.
   * 
   * @param imageRendererId image renderer id.
   * @return the corresponding image renderer for the ID, <code>NULL</code> if none found.
   */
  public abstract ImageRenderer getRenderer(String imageRendererId);

  /**
   * Returns the active image group.
   * <p/>
   * Image groups can be used to categorize and organizer IMages. Depending on the context to
   * use one image group or the other can be chosen and thus the images corresponding to the
   * active group will be used.
   * 
   * @return the active image group.
   */
  public abstract ImageGroup getActiveImageGroup();

  /**
   * Returns all the registered image groups.
   * 
   * @return collection with all registered image groups.
   */
  public abstract Collection<ImageGroup> getImageGroups();

  /**
   * Returns an image group corresponding to the specified id.
   * 
   * @param imageGroupId image group id to look for.
   * @return the image group corresponding to the given id, if not found <code>NULL</code>
   *         is returned.
   */
  public abstract ImageGroup getImageGroup(String imageGroupId);

  /**
   * Sets the active image group.
   * <p/>
   * Image groups can be used to categorize and organizer IMages. Depending on the context to
   * use one image group or the other can be chosen and thus the images corresponding to the
   * active group will be used.
   * 
   * @param imageGroupId image group id to set as active.
   */
  public abstract void setActiveImageGroup(String imageGroupId);

  /**
   * Returns the service cache.
   * 
   * @return the service cache.
   */
  public abstract ImageCache getImageServiceCache();

}
