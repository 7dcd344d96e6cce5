package org.torrirex.remoting;

import java.util.EventObject;

@SuppressWarnings( "serial" )
public class RemoteServerEvent extends EventObject
{
  private Type type;
  private RemoteServer remoteServer;

  /**
   * EventObject rejects a null source, so every event shares this object as its source rather than
   * the emitting service.
   */
  public static final Object REFERENCE = new Object();

  /**
   * Constructor.
   */
  public RemoteServerEvent( Type type )
  {
    // With this constructor getRemoteServer() returns null, so listeners must check it before use.
    super( REFERENCE );
    this.type = type;
  }

  /**
   * Constructor.
   */
  public RemoteServerEvent( Type type, RemoteServer remoteServer )
  {
    super( REFERENCE );
    this.type = type;
    this.remoteServer = remoteServer;
  }

  /**
   * Returns the type describing nature of this event.
   */
  public Type getType()
  {
    return type;
  }

  /**
   * Convenience method to return true if the membership of the remote servers has
   * changed.
   */
  public boolean isMembershipChanged()
  {
    // INSTANCE_ATTRIBUTES_CHANGED is not included here. Membership covers only joins, leaves and
    // group changes.
    return type == Type.INSTANCE_ADD ||
           type == Type.INSTANCE_REMOVE ||
           type == Type.INSTANCES_CHANGED;
  }

  /**
   * Convenience method to return true if the attributes of a remote server has changed.
   */
  public boolean hasAttributesChanged()
  {
    return type == Type.INSTANCE_ATTRIBUTES_CHANGED;
  }

  /**
   * Convenience method to return true either of {@link #isMembershipChanged()} or 
   * {@link #hasAttributesChanged()} are true.
   * 
   * @see #isMembershipChanged()
   * @see #hasAttributesChanged()
   */
  public boolean hasInstancesChanged()
  {
    // True for every current Type value, because the two checks together cover all four constants.
    // It is false only for a null type, or for a new constant that neither check lists.
    return hasAttributesChanged() || isMembershipChanged();
  }

  /**
   * An optionally reference to the remote server instance that caused this event.
   */
  public RemoteServer getRemoteServer()
  {
    return remoteServer;
  }

  // Inner Classes

  /**
   * Enumeration describing the nature of the remoting service event.
   */
  public enum Type
  {
    /**
     * Fired when a remote service instance joins or boots.
     */
    INSTANCE_ADD,

    /**
     * Fired when a remote service instance leaves or dies.
     */
    INSTANCE_REMOVE,

    /**
     * This fired when a group of instances are added or removed instances changed.
     */
    INSTANCES_CHANGED,

    /**
     * This is fired when a remote instance's attributes have changed.
     */
    INSTANCE_ATTRIBUTES_CHANGED
  }
}
