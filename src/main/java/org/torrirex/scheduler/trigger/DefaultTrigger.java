/*
 * Wraps a Quartz trigger. The name and group come from its key, and the calendar name and next
 * fire time are read from it on each call. getQuartzTrigger hands the wrapped trigger back to the
 * scheduler service for scheduling.
 */
package org.torrirex.scheduler.trigger;

import java.util.Date;

/**
 * Trigger backed by a Quartz trigger.
 */
public class DefaultTrigger implements Trigger
{
  private final org.quartz.Trigger trigger;

  /**
   * Constructor.
   */
  public DefaultTrigger( org.quartz.Trigger trigger )
  {
    this.trigger = trigger;
  }

  /**
   * Returns the Quartz trigger.
   */
  public org.quartz.Trigger getQuartzTrigger()
  {
    return trigger;
  }

  public String getName()
  {
    return trigger.getKey().getName();
  }

  public String getGroup()
  {
    return trigger.getKey().getGroup();
  }

  public String getCalendarName()
  {
    return trigger.getCalendarName();
  }

  public Date getNextFireTime()
  {
    return trigger.getNextFireTime();
  }
}
