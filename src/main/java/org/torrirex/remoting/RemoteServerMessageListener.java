package org.torrirex.remoting;

import java.util.EventListener;

/**
 * Defines the contract that must be implemented by listeners
 * of {@link RemoteServerMessageEvent}s.
 *  
 */
public interface RemoteServerMessageListener extends EventListener
{
  /**
   * Fires an event for received message sent by a remote server instance.
   */
   public void messageReceived( RemoteServerMessageEvent event ); 
}
