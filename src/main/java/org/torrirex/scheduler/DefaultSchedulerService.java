/*
 * Adapts the scheduler service to an in-memory Quartz scheduler that start creates and starts and
 * stop shuts down; the calls that read or change the schedule go to that one Scheduler. Each Job
 * is kept in the job data of a Quartz JobDetail that runs QuartzJob, and QuartzJob takes it back
 * out at each firing and runs it with a context built from the Quartz context. Lookups by bare
 * name scan the groups for a match, and Quartz's checked exceptions come back as the unchecked
 * SchedulerException through the quartz helper. The service is also its own trigger and calendar
 * factory.
 */
package org.torrirex.scheduler;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicInteger;

import org.quartz.CronScheduleBuilder;
import org.quartz.InterruptableJob;
import org.quartz.JobBuilder;
import org.quartz.JobDetail;
import org.quartz.JobKey;
import org.quartz.Scheduler;
import org.quartz.ScheduleBuilder;
import org.quartz.SimpleScheduleBuilder;
import org.quartz.TriggerBuilder;
import org.quartz.TriggerKey;
import org.quartz.impl.StdSchedulerFactory;
import org.quartz.impl.calendar.CronCalendar;
import org.quartz.impl.matchers.GroupMatcher;
import org.torrirex.Application;
import org.torrirex.scheduler.calendar.Calendar;
import org.torrirex.scheduler.calendar.CalendarFactory;
import org.torrirex.scheduler.calendar.DefaultCalendar;
import org.torrirex.scheduler.job.DefaultJobExecutionContext;
import org.torrirex.scheduler.job.Job;
import org.torrirex.scheduler.job.JobExecutionContext;
import org.torrirex.scheduler.trigger.DefaultTrigger;
import org.torrirex.scheduler.trigger.Trigger;
import org.torrirex.scheduler.trigger.TriggerFactory;
import org.torrirex.scheduler.trigger.TriggerState;

/**
 * Default scheduler service on Quartz, with an in-memory job store. It is also the trigger and
 * calendar factory. Jobs and triggers are found by name in any group. Setting (system property):
 * <tt>torrirex.scheduler.threads</tt>, the number of worker threads (4).
 */
public class DefaultSchedulerService extends SchedulerService implements TriggerFactory, CalendarFactory
{
  /**
   * Key of the Job object in a Quartz job's data map. detail writes it; QuartzJob, context and job
   * read it.
   */
  private static final String JOB = "torrirex.job";
  /**
   * Shared by all instances in the JVM, so each start takes a new Quartz instance name such as
   * torrirex-1 and then torrirex-2.
   */
  private static final AtomicInteger INSTANCES = new AtomicInteger();

  /**
   * Null until start has run.
   */
  private Scheduler scheduler;

  /**
   * Runs a {@link Job} kept in the job data of its Quartz job.
   */
  public static class QuartzJob implements InterruptableJob
  {
    /**
     * Volatile because interrupt can be called from a thread other than the one running execute.
     * It holds the Job set by the latest execute.
     */
    private volatile Job job;

    public void execute( org.quartz.JobExecutionContext context )
    {
      // The Job is read from the merged data map at each firing and kept in the field so interrupt
      // can reach it.
      job = ( Job ) context.getMergedJobDataMap().get( JOB );
      // context reads the same Job again and wraps the Quartz trigger and the fire time.
      job.execute( context( context ) );
    }

    public void interrupt()
    {
      // The Job's default interrupt throws UnableToInterruptJobException; only Jobs that override
      // it can be stopped.
      job.interrupt();
    }
  }

  /**
   * Lambda type whose body may throw Quartz's checked SchedulerException, which the
   * java.util.function types do not allow.
   */
  private interface QuartzCall< T >
  {
    T call() throws org.quartz.SchedulerException;
  }

  /**
   * Runs the call and rethrows a Quartz SchedulerException as this package's unchecked
   * SchedulerException, keeping its message and cause. Runtime exceptions pass through unchanged.
   */
  private static < T > T quartz( QuartzCall< T > call )
  {
    try
    {
      return call.call();
    }
    catch ( org.quartz.SchedulerException e )
    {
      throw new SchedulerException( e.getMessage(), e );
    }
  }

  @Override
  public void start( Application application )
  {
    super.start( application );
    Properties properties = new Properties();
    properties.setProperty( StdSchedulerFactory.PROP_SCHED_INSTANCE_NAME, "torrirex-" + INSTANCES.incrementAndGet() );
    // The thread count is read from the system property torrirex.scheduler.threads on each start,
    // and is 4 when the property is unset.
    properties.setProperty( "org.quartz.threadPool.threadCount", System.getProperty( "torrirex.scheduler.threads", "4" ) );
    // RAMJobStore keeps jobs, triggers and calendars in memory only, so they are gone after
    // shutdown.
    properties.setProperty( "org.quartz.jobStore.class", "org.quartz.simpl.RAMJobStore" );
    properties.setProperty( "org.quartz.scheduler.skipUpdateCheck", "true" );
    // Creating and starting are two Quartz calls, and each is wrapped so that a failure surfaces
    // as SchedulerException.
    scheduler = quartz( () -> new StdSchedulerFactory( properties ).getScheduler() );
    quartz( () -> { scheduler.start(); return null; } );
  }

  @Override
  public void stop()
  {
    // shutdown() with no argument does not wait for running jobs to finish.
    quartz( () -> { scheduler.shutdown(); return null; } );
  }

  /**
   * Builds the job-facing context from a Quartz context: the Job from the merged data map, the
   * Quartz trigger wrapped, and the fire time.
   */
  private static JobExecutionContext context( org.quartz.JobExecutionContext context )
  {
    return new DefaultJobExecutionContext( ( Job ) context.getMergedJobDataMap().get( JOB ),
        new DefaultTrigger( context.getTrigger() ), context.getFireTime() );
  }

  /**
   * Wraps the Job in a Quartz job that runs QuartzJob, keyed by the Job's name and group. A
   * durable detail (addJob) stays stored with no triggers; a non-durable one (scheduleJob) is
   * removed by Quartz once its last trigger is gone.
   */
  private static JobDetail detail( Job job, boolean durable )
  {
    JobDetail detail = JobBuilder.newJob( QuartzJob.class ).withIdentity( job.getName(), job.getGroup() )
        .storeDurably( durable ).build();
    // The Job object itself goes into the data map, and QuartzJob and job read it back from there.
    detail.getJobDataMap().put( JOB, job );
    return detail;
  }

  /**
   * Finds the key for a bare job name by asking each job group in turn whether the name exists
   * there. The first match wins, so a name used in two groups resolves to the group Quartz lists
   * first. With no match the key is in Quartz's default group, e.g. deleteJob on an unknown name
   * then returns false.
   */
  private JobKey jobKey( String jobName )
  {
    return quartz( () -> {
      for ( String group : scheduler.getJobGroupNames() )
      {
        if ( scheduler.checkExists( JobKey.jobKey( jobName, group ) ) )
        {
          return JobKey.jobKey( jobName, group );
        }
      }
      return JobKey.jobKey( jobName );
    } );
  }

  /**
   * The same group scan for triggers: the first group that holds the name wins, and otherwise the
   * key is in the default group.
   */
  private TriggerKey triggerKey( String triggerName )
  {
    return quartz( () -> {
      for ( String group : scheduler.getTriggerGroupNames() )
      {
        if ( scheduler.checkExists( TriggerKey.triggerKey( triggerName, group ) ) )
        {
          return TriggerKey.triggerKey( triggerName, group );
        }
      }
      return TriggerKey.triggerKey( triggerName );
    } );
  }

  /**
   * Wraps each Quartz trigger in a DefaultTrigger, keeping their order; an empty input gives an
   * empty list.
   */
  private static Collection< Trigger > triggers( Collection< ? extends org.quartz.Trigger > triggers )
  {
    Collection< Trigger > result = new ArrayList< Trigger >();
    for ( org.quartz.Trigger trigger : triggers )
    {
      result.add( new DefaultTrigger( trigger ) );
    }
    return result;
  }

  /**
   * Wraps each group name in a DefaultGroup, whose id and name are both that string.
   */
  private static Collection< Group > groups( Collection< String > names )
  {
    Collection< Group > result = new ArrayList< Group >();
    for ( String name : names )
    {
      result.add( new DefaultGroup( name ) );
    }
    return result;
  }

  /**
   * Both factory getters return this service, which implements the factory interfaces itself.
   */
  public CalendarFactory getCalendarFactory()
  {
    return this;
  }

  public TriggerFactory getTriggerFactory()
  {
    return this;
  }

  /**
   * repeatInterval is in milliseconds and repeatCount counts the repeats after the first firing.
   * With 1000 and 2, for example, it fires at 0, 1 and 2 seconds; -1 repeats for ever.
   */
  public Trigger newSimpleTrigger( String name, String group, long repeatInterval, int repeatCount, String calendarName )
  {
    return newTrigger( name, group, SimpleScheduleBuilder.simpleSchedule().withIntervalInMilliseconds( repeatInterval )
        .withRepeatCount( repeatCount ), calendarName );
  }

  public Trigger newCronTrigger( String name, String group, String cronExpression, String calendarName )
  {
    // CronScheduleBuilder.cronSchedule parses the expression here and throws a RuntimeException on
    // a bad one, which is not wrapped as SchedulerException.
    return newTrigger( name, group, CronScheduleBuilder.cronSchedule( cronExpression ), calendarName );
  }

  /**
   * Only builds the trigger; nothing is registered until scheduleJob. startNow sets the start time
   * to the moment the trigger is built.
   */
  private static Trigger newTrigger( String name, String group, ScheduleBuilder< ? > schedule, String calendarName )
  {
    return new DefaultTrigger( TriggerBuilder.newTrigger().withIdentity( name, group ).startNow().withSchedule( schedule )
        .modifiedByCalendar( calendarName ).build() );
  }

  /**
   * Adds the calendar to the scheduler at once. The two true flags replace a calendar of the same
   * name and update the triggers that use it. A CronCalendar excludes the times its expression
   * matches, e.g. "* * 0-7 * * ?" excludes 00:00:00 to 07:59:59.
   */
  public Calendar newCronCalendar( String name, String cronExpression )
  {
    try
    {
      // The constructor parses the expression and throws the checked ParseException caught below.
      CronCalendar calendar = new CronCalendar( cronExpression );
      quartz( () -> { scheduler.addCalendar( name, calendar, true, true ); return null; } );
      return new DefaultCalendar( name, calendar );
    }
    catch ( ParseException e )
    {
      throw new SchedulerException( "Invalid cron expression " + cronExpression, e );
    }
  }

  public Calendar getCalendar( String calName )
  {
    // Null when no calendar has that name; the wrapper carries the name that was asked for.
    org.quartz.Calendar calendar = quartz( () -> scheduler.getCalendar( calName ) );
    return calendar == null ? null : new DefaultCalendar( calName, calendar );
  }

  public SchedulerContext getContext()
  {
    // A new context is built on each call, around the Quartz scheduler's context map.
    return new DefaultSchedulerContext( quartz( () -> scheduler.getContext() ) );
  }

  /**
   * One context per execution running at the moment of the call, built with the same helper
   * QuartzJob uses.
   */
  public List< JobExecutionContext > getCurrentlyExecutingJobs()
  {
    List< JobExecutionContext > contexts = new ArrayList< JobExecutionContext >();
    for ( org.quartz.JobExecutionContext context : quartz( () -> scheduler.getCurrentlyExecutingJobs() ) )
    {
      contexts.add( context( context ) );
    }
    return contexts;
  }

  /**
   * Schedules the job on a trigger built by the trigger factory; a job already known gets one
   * more trigger. A new job whose trigger is refused is not kept.
   */
  public void scheduleJob( Job job, Trigger trigger )
  {
    // Only triggers built by this factory can be scheduled; any other Trigger implementation fails
    // this cast with ClassCastException.
    org.quartz.Trigger quartzTrigger = ( ( DefaultTrigger ) trigger ).getQuartzTrigger();
    // The key uses the job's exact name and group, not the group scan that name lookups use.
    JobKey key = JobKey.jobKey( job.getName(), job.getGroup() );
    quartz( () -> {
      // For a job that is already stored, a copy of the trigger pointed at that key is scheduled
      // on its own. The Job passed in is then not stored, and the stored one keeps running.
      if ( scheduler.checkExists( key ) )
      {
        return scheduler.scheduleJob( quartzTrigger.getTriggerBuilder().forJob( key ).build() );
      }
      // The new job is stored non-durable together with its trigger. If Quartz refuses, e.g.
      // because the trigger name is taken, the job is deleted in case it was stored, and the error
      // is rethrown for quartz to wrap.
      try
      {
        return scheduler.scheduleJob( detail( job, false ), quartzTrigger );
      }
      catch ( org.quartz.SchedulerException e )
      {
        scheduler.deleteJob( key );
        throw e;
      }
    } );
  }

  public boolean unscheduleJob( String triggerName )
  {
    // The trigger is found by the group scan, and the result is false when none matches. Removing
    // the last trigger of a non-durable job also removes the job.
    return quartz( () -> scheduler.unscheduleJob( triggerKey( triggerName ) ) );
  }

  /**
   * Adds the job, which stays without triggers until it is deleted.
   */
  public void addJob( Job job, boolean replace )
  {
    // The job is durable, so it stays with no triggers. With replace false, a job already stored
    // under the same key makes Quartz throw, which surfaces as SchedulerException.
    quartz( () -> { scheduler.addJob( detail( job, true ), replace ); return null; } );
  }

  public boolean deleteJob( String jobName )
  {
    // Removes the job together with all of its triggers; returns false when no group holds the
    // name.
    return quartz( () -> scheduler.deleteJob( jobKey( jobName ) ) );
  }

  public void pauseJob( String jobName )
  {
    quartz( () -> { scheduler.pauseJob( jobKey( jobName ) ); return null; } );
  }

  public void pauseJobGroup( String groupName )
  {
    // The group methods match the exact group name through GroupMatcher, with no name scan.
    quartz( () -> { scheduler.pauseJobs( GroupMatcher.jobGroupEquals( groupName ) ); return null; } );
  }

  public void pauseTrigger( String trigger )
  {
    quartz( () -> { scheduler.pauseTrigger( triggerKey( trigger ) ); return null; } );
  }

  public void pauseTriggerGroup( String groupName )
  {
    quartz( () -> { scheduler.pauseTriggers( GroupMatcher.triggerGroupEquals( groupName ) ); return null; } );
  }

  public void resumeJob( String jobName )
  {
    quartz( () -> { scheduler.resumeJob( jobKey( jobName ) ); return null; } );
  }

  public void resumeJobGroup( String groupName )
  {
    quartz( () -> { scheduler.resumeJobs( GroupMatcher.jobGroupEquals( groupName ) ); return null; } );
  }

  public void resumeTrigger( String triggerName )
  {
    quartz( () -> { scheduler.resumeTrigger( triggerKey( triggerName ) ); return null; } );
  }

  public void resumeTriggerGroup( String groupName )
  {
    quartz( () -> { scheduler.resumeTriggers( GroupMatcher.triggerGroupEquals( groupName ) ); return null; } );
  }

  public void pauseAll()
  {
    quartz( () -> { scheduler.pauseAll(); return null; } );
  }

  public void resumeAll()
  {
    quartz( () -> { scheduler.resumeAll(); return null; } );
  }

  public Collection< Group > getJobGroups()
  {
    // The group lists come straight from Quartz's group names, each wrapped in a DefaultGroup.
    return groups( quartz( () -> scheduler.getJobGroupNames() ) );
  }

  public Collection< Trigger > getTriggersOfJob( String jobName )
  {
    // The job is found by the group scan, so these are the triggers of the first group that holds
    // the name.
    return triggers( quartz( () -> scheduler.getTriggersOfJob( jobKey( jobName ) ) ) );
  }

  public Collection< Group > getTriggerGroups()
  {
    return groups( quartz( () -> scheduler.getTriggerGroupNames() ) );
  }

  public Collection< Trigger > getTriggers( String groupName )
  {
    Collection< org.quartz.Trigger > triggers = new ArrayList< org.quartz.Trigger >();
    // The keys are listed and each trigger fetched inside one wrapped call; an unknown group gives
    // an empty list.
    quartz( () -> {
      for ( TriggerKey key : scheduler.getTriggerKeys( GroupMatcher.triggerGroupEquals( groupName ) ) )
      {
        triggers.add( scheduler.getTrigger( key ) );
      }
      return null;
    } );
    return triggers( triggers );
  }

  public Job getJob( String jobName )
  {
    // The stored Job object, or null when no group holds the name.
    return job( jobKey( jobName ) );
  }

  /**
   * Reads the Job back from the stored detail's data map; a missing detail gives null.
   */
  private Job job( JobKey key )
  {
    JobDetail detail = quartz( () -> scheduler.getJobDetail( key ) );
    return detail == null ? null : ( Job ) detail.getJobDataMap().get( JOB );
  }

  /**
   * Walks every job group, lists its keys and reads each stored Job. Each group is listed in a
   * separate call.
   */
  public Collection< Job > getJobs()
  {
    Collection< Job > jobs = new ArrayList< Job >();
    for ( Group group : getJobGroups() )
    {
      for ( JobKey key : quartz( () -> scheduler.getJobKeys( GroupMatcher.jobGroupEquals( group.getId() ) ) ) )
      {
        jobs.add( job( key ) );
      }
    }
    return jobs;
  }

  public Trigger getTrigger( String triggerName )
  {
    // Null when no trigger has the name in any group.
    org.quartz.Trigger trigger = quartz( () -> scheduler.getTrigger( triggerKey( triggerName ) ) );
    return trigger == null ? null : new DefaultTrigger( trigger );
  }

  /**
   * Joins getTriggers(group) over every trigger group, in the order Quartz lists the groups.
   */
  public Collection< Trigger > getTriggers()
  {
    Collection< Trigger > triggers = new ArrayList< Trigger >();
    for ( Group group : getTriggerGroups() )
    {
      triggers.addAll( getTriggers( group.getId() ) );
    }
    return triggers;
  }

  public TriggerState getTriggerState( String triggerName, String groupName )
  {
    // Takes an exact name and group, unlike the name-only lookups. Quartz's state is mapped by
    // constant name, so each Quartz state needs a TriggerState of the same name; an unknown
    // trigger gives NONE.
    return TriggerState.valueOf( quartz( () -> scheduler.getTriggerState( TriggerKey.triggerKey( triggerName, groupName ) ) ).name() );
  }

  public Collection< Trigger > getTriggersOfJob( String jobName, String groupName )
  {
    // Exact name and group, so no group scan.
    return triggers( quartz( () -> scheduler.getTriggersOfJob( JobKey.jobKey( jobName, groupName ) ) ) );
  }

  /**
   * Interrupts the running executions of the job.
   * 
   * @throws UnableToInterruptJobException if the job cannot be interrupted.
   */
  public boolean interrupt( String jobName )
  {
    // Quartz interrupts each running execution of the job through QuartzJob.interrupt and returns
    // true if it found at least one.
    return quartz( () -> scheduler.interrupt( jobKey( jobName ) ) );
  }
}
