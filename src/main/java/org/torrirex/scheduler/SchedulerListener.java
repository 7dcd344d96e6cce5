/*
 * Receives each SchedulerEvent; its Type tells job scheduling apart from trigger changes.
 */
package org.torrirex.scheduler;

import java.util.EventListener;

public interface SchedulerListener extends EventListener
{
  public void schedulerEvent( SchedulerEvent event ) ;
}
