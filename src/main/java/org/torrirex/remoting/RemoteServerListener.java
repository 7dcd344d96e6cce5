package org.torrirex.remoting;

import java.util.EventListener;

/**
 * Receives the membership and attribute change events described by RemoteServerEvent.Type.
 */
public interface RemoteServerListener extends EventListener
{
  /**
   * Fires events notifying this listener about {@link RemoteServerEvent}s.
   */
  public void eventReceived( RemoteServerEvent event );
}
