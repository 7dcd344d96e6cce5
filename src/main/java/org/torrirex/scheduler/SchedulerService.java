package org.torrirex.scheduler;

import java.util.Collection;
import java.util.List;

import org.torrirex.ApplicationContext;
import org.torrirex.scheduler.calendar.Calendar;
import org.torrirex.scheduler.calendar.CalendarFactory;
import org.torrirex.scheduler.job.Job;
import org.torrirex.scheduler.job.JobExecutionContext;
import org.torrirex.scheduler.trigger.Trigger;
import org.torrirex.scheduler.trigger.TriggerFactory;
import org.torrirex.scheduler.trigger.TriggerState;
import org.torrirex.service.AbstractService;
import org.torrirex.service.Service;

/**
 * Provides services for scheduling job executions based
 * on triggers. Follows Quartz scheduler design quite closely.
 * 
 */
public abstract class SchedulerService extends AbstractService
{
  /**
   * Registry key shared by getInstance() and getId().
   */
  public static final String ID = "SchedulerService";
  
  /**
   * Resolves the application-wide instance through ApplicationContext on every call. Nothing is
   * cached here.
   */
  public static SchedulerService getInstance()
  {
    // The cast throws ClassCastException if the service registered under ID is not a
    // SchedulerService.
    return ( SchedulerService ) ApplicationContext.getApplication().getService( ID );
  }
  
  /**
   * Returns the calendar factory associated with this scheduler.
   */
  public abstract CalendarFactory getCalendarFactory();
    
  /**
   * Returns the trigger factory associated with this scheduler.
   */
  public abstract TriggerFactory getTriggerFactory();
  
  
  /**
   * Retrieve the <code>Calendar</code> instance of the given name.
   */
  public abstract Calendar getCalendar( String calName );
  
  /**
   * Returns the context of this scheduler.
   */
  public abstract SchedulerContext getContext();
  
  /**
   * Returns a snapshot of the currently executing jobs.
   */
  public abstract List< JobExecutionContext > getCurrentlyExecutingJobs();
 
  /**
   * Adds the given <code>Job</code> to the Scheduler.
   */
  public abstract void scheduleJob( Job job, Trigger trigger );
  
  /**
   * Remove the <code>Trigger</code> with the given name from <code>Job</code>.
   * This will remove trigger and if it was the last trigger for job
   * also job will be removed.
   */
  public abstract boolean unscheduleJob( String triggerName );
  
  /**
   * Add the <code>Job</code> identified by the provided {@link Job} but
   * without any associated <code>Trigger</code>s to the <code>Scheduler</code>. If
   * <code>replace</code> is <code>true</code>, and a <code>Job</code> with the same key already
   * exists, it will be replaced.
   */
  public abstract void addJob( final Job job, boolean replace );
  
  /**
   * Delete the identified <code>Job</code> from the <code>Scheduler</code>
   * and any associated Triggers.
   */
  public abstract boolean deleteJob( String jobName );
  
  /**
   * Pause the <code>Job</code> with the given name by pausing all of its current
   * <code>Trigger</code>s.
   */
  public abstract void pauseJob( String jobName );
  
  /**
   * Pause the identified job group by pausing all of the jobs in that group.
   */
  public abstract void pauseJobGroup( String groupName );
  
  /**
   * Pause the identified <code>{@link Trigger}</code>.
   */
  public abstract void pauseTrigger( String trigger );
  
  /**
   * Pause all of the <code>{@link Trigger}s</code> in the given group.
   */
  public abstract void pauseTriggerGroup( String groupName );
  
  /**
   * Resume (un-pause) the <code>Job</code> with the given name by resuming all of its current
   * <code>Trigger</code>s.
   */
  public abstract void resumeJob( String jobName );
  
  /**
   * Resume (un-pause) the job group by resuming all of the jobs in that group.
   */
  public abstract void resumeJobGroup( String groupName );
  
  /**
   * Resume (un-pause) the <code>{@link Trigger}</code> with the given name. If the Trigger
   * missed one or more fire-times, then the Trigger's misfire instruction will 
   * be applied.
   */
  public abstract void resumeTrigger( String triggerName );
  
  /**
   * Resume all of the <code>Trigger</code>s in the given group.
   */
  public abstract void resumeTriggerGroup( String groupName );
  
  /**
   * Pause all triggers - similar to calling {@link #pauseTriggerGroup(String)} on all groups.
   */
  public abstract void pauseAll();
  
  /**
   * Resume all triggers - similar to calling {@link #resumeTriggerGroup(String)} on all groups.
   */
  public abstract void resumeAll();
 
  /**
   * Get currently available job groups.
   */
  public abstract Collection< Group > getJobGroups();
  
  /**
   * Get the triggers for the given Job.
   */
  public abstract Collection< Trigger > getTriggersOfJob( String jobName );

  /**
   * Get currently available trigger groups.
   */
  public abstract Collection< Group > getTriggerGroups();  
  
  /**
   * Returns all triggers found in the given trigger group.
   */
  public abstract Collection< Trigger > getTriggers( String groupName );

  /**
   * Returns the job with given name or <tt>null</tt> if none is matching given name.
   */
  public abstract Job getJob( String jobName );
  
  /**
   * Return all known jobs in the scheduler registry.
   */
  public abstract Collection< Job > getJobs();
  
  /**
   * Returns the <code>Trigger</code> with the given name.
   */
  public abstract Trigger getTrigger( String triggerName );
  
  /**
   * Get all <code>Trigger</code> instances that are currently known to the
   * <code>Scheduler</code>.
   */
  public abstract Collection< Trigger > getTriggers(); 
  
  /**
   * Get the current state of the identified <code>Trigger</code>.
   */
  public abstract TriggerState getTriggerState( String triggerName, String groupName );

  /**
   * Retrieve the <code>Trigger</code>s of the <code>Job</code> with the given name and group. 
   */
  public abstract Collection< Trigger > getTriggersOfJob( String jobName, String groupName );
    
  /**
   * Request the interruption, within this Scheduler instance, of all 
   * currently executing instances of the identified <code>Job</code>.
   */
  public abstract boolean interrupt( String jobName );

  
  // ////////////////////////////////////////////////////////////////////////////
  // From Service

  public String getId()
  {
    // Must equal ID so that the registry key and the getInstance() lookup agree.
    return ID;
  }
  
  /**
   * Reports the abstract SchedulerService type, not the runtime subclass, for every
   * implementation.
   */
  @SuppressWarnings("unchecked")
  public Class< ? extends Service > getServiceClass()
  {
    return SchedulerService.class;
  }
}
