/*
 * Carries one scheduler notification: a Type plus either the Job or the Trigger it concerns,
 * depending on which constructor built it, so the other getter returns null.
 */
package org.torrirex.scheduler;

import java.util.EventObject;

import org.torrirex.scheduler.job.Job;
import org.torrirex.scheduler.trigger.Trigger;

@SuppressWarnings("serial")
public class SchedulerEvent extends EventObject
{
  private Job job;
  private Trigger trigger;
  private Type type;
    
  public enum Type
  {    
    JOB_SCHEDULED,
    TRIGGER_PAUSED,
    TRIGGER_RESUMED,
    TRIGGER_FINALIZED
  }

  /**
   * In the absence of EventObject owner reference
   */
  private static final Object OWNER = new Object();
  
  /**
   * Constructor.
   */
  public SchedulerEvent( Job job, Type type )
  {
    // EventObject throws IllegalArgumentException on a null source, so the shared OWNER object is
    // passed, and getSource() is the same for every event.
    super( OWNER );
    this.job = job;
    this.type = type;
  }
  
  public SchedulerEvent( Trigger trigger, Type type )
  {
    super( OWNER );
    this.trigger = trigger;
    this.type = type;
  }
  
  public Job getJob()
  {
    return job;
  }
  
  public Trigger getTrigger()
  {
    return trigger;
  }
  
  public Type getType()
  {
    return type;
  }
}
