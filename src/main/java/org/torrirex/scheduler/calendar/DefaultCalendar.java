/*
 * Wraps a Quartz calendar under the name it was added with. The description and the time checks
 * (times in epoch milliseconds) go straight to the Quartz calendar.
 */
package org.torrirex.scheduler.calendar;

/**
 * Calendar backed by a Quartz calendar.
 */
public class DefaultCalendar implements Calendar
{
  private final String name;
  private final org.quartz.Calendar calendar;

  /**
   * Constructor.
   */
  public DefaultCalendar( String name, org.quartz.Calendar calendar )
  {
    this.name = name;
    this.calendar = calendar;
  }

  public String getName()
  {
    return name;
  }

  public String getDescription()
  {
    return calendar.getDescription();
  }

  public boolean isTimeIncluded( long time )
  {
    return calendar.isTimeIncluded( time );
  }
}
