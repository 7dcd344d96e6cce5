package org.torrirex.remoting;

import java.util.EventObject;

/**
 * A message received from a remote server instance. A listener may set the response that
 * the sender of {@link RemoteService#sendMessage(RemoteServer, Object)} receives.
 */
@SuppressWarnings( "serial" )
public class RemoteServerMessageEvent extends EventObject
{
  private final RemoteServer remoteServer;
  private final Object message;
  private Object response;

  /**
   * Constructor.
   */
  public RemoteServerMessageEvent( RemoteServer remoteServer, Object message )
  {
    super( RemoteServerEvent.REFERENCE );
    this.remoteServer = remoteServer;
    this.message = message;
  }

  /**
   * Returns the server that sent the message.
   */
  public RemoteServer getRemoteServer()
  {
    return remoteServer;
  }

  /**
   * Returns the message.
   */
  public Object getMessage()
  {
    return message;
  }

  /**
   * Returns the response given by a listener, or <tt>null</tt>.
   */
  public Object getResponse()
  {
    return response;
  }

  /**
   * Sets the response returned to the sender.
   */
  public void setResponse( Object response )
  {
    this.response = response;
  }
}
