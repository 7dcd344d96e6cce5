package org.torrirex.scheduler.job;

import java.util.Date;

import org.torrirex.scheduler.trigger.Trigger;

/**
 * The context of one execution of a job.
 * 
 */
public interface JobExecutionContext
{
  /**
   * Returns the job being executed.
   */
  public Job getJob();

  /**
   * Returns the trigger that fired the execution.
   */
  public Trigger getTrigger();

  /**
   * Returns the time the execution was fired.
   */
  public Date getFireTime();
}
