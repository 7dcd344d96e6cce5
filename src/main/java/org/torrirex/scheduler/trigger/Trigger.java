package org.torrirex.scheduler.trigger;

import java.util.Date;

/**
 * Fires the executions of a job.
 * 
 */
public interface Trigger
{
  /**
   * Returns the name of the trigger, unique in the scheduler.
   */
  public String getName();

  /**
   * Returns the group of the trigger.
   */
  public String getGroup();

  /**
   * Returns the name of the calendar whose excluded times the trigger skips, or <tt>null</tt>.
   */
  public String getCalendarName();

  /**
   * Returns the next time the trigger fires, or <tt>null</tt> if it will not fire again.
   */
  public Date getNextFireTime();
}
