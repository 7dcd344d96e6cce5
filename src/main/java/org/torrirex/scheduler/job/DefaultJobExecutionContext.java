/*
 * Holds, in final fields, one job execution: the Job, the trigger that fired it and the fire time.
 * The default scheduler service builds one from each Quartz execution context.
 */
package org.torrirex.scheduler.job;

import java.util.Date;

import org.torrirex.scheduler.trigger.Trigger;

/**
 * The context of one execution of a job.
 */
public class DefaultJobExecutionContext implements JobExecutionContext
{
  private final Job job;
  private final Trigger trigger;
  private final Date fireTime;

  /**
   * Constructor.
   */
  public DefaultJobExecutionContext( Job job, Trigger trigger, Date fireTime )
  {
    this.job = job;
    this.trigger = trigger;
    this.fireTime = fireTime;
  }

  public Job getJob()
  {
    return job;
  }

  public Trigger getTrigger()
  {
    return trigger;
  }

  public Date getFireTime()
  {
    return fireTime;
  }
}
