package org.torrirex.remoting;

/**
 * An HTTP end point through which clients call the services registered on a remote service.
 *  
 */
public interface RemoteCallEndPoint
{
  /**
   * Protocols of the end points.
   */
  public enum Type
  {
    /**
     * Hessian binary web service protocol.
     */
    HESSIAN
  }

  /**
   * Returns the context name: the path under which the end point is mounted.
   */
  public String getContextName();

  /**
   * Returns the context type given when the end point was registered.
   */
  public String getContextType();

  /**
   * Returns the protocol of the end point.
   */
  public Type getType();
}
