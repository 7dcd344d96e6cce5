package org.torrirex.remoting;

/**
 * Response to a remote message.
 *  
 */
public interface RemoteResponse
{
  /**
   * Identifies which server answered, since a broadcast sendMessage returns a collection of these.
   */
  public RemoteServer getRemoteServer();
  public Object getResponse();
}
