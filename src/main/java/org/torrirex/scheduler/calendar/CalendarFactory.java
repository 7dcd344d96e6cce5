package org.torrirex.scheduler.calendar;

/**
 * Builds calendars and adds them to the scheduler, where <code>getCalendar(name)</code>
 * then finds them.
 * 
 */
public interface CalendarFactory
{
  /**
   * Builds a calendar that excludes the times matching the cron expression (seconds first,
   * as "* * 0-7 * * ?"), replacing a calendar of the same name.
   */
  public Calendar newCronCalendar( String name, String cronExpression );
}
