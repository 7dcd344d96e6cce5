package org.torrirex.scheduler.calendar;

/**
 * A calendar of times that triggers on it skip.
 * 
 */
public interface Calendar
{
  /**
   * Returns the name of the calendar, unique in the scheduler.
   */
  public String getName();

  /**
   * Returns the description of the calendar.
   */
  public String getDescription();

  /**
   * Returns true if the time (in milliseconds) is not excluded by the calendar.
   */
  public boolean isTimeIncluded( long time );
}
