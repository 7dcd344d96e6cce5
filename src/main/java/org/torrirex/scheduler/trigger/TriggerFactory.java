package org.torrirex.scheduler.trigger;

/**
 * Builds the triggers taken by <code>SchedulerService.scheduleJob</code>.
 * 
 */
public interface TriggerFactory
{
  /**
   * Builds a trigger that fires now and then every <tt>repeatInterval</tt> milliseconds,
   * <tt>repeatCount</tt> more times (-1 for ever).
   * 
   * @param calendarName calendar whose excluded times are skipped, or <tt>null</tt>.
   */
  public Trigger newSimpleTrigger( String name, String group, long repeatInterval, int repeatCount, String calendarName );

  /**
   * Builds a trigger that fires at the times of a cron expression (seconds first, as
   * "0/5 * * * * ?").
   * 
   * @param calendarName calendar whose excluded times are skipped, or <tt>null</tt>.
   */
  public Trigger newCronTrigger( String name, String group, String cronExpression, String calendarName );
}
