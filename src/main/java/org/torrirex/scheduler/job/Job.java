package org.torrirex.scheduler.job;

import org.torrirex.scheduler.UnableToInterruptJobException;

/**
 * A job handed to the scheduler: its name, its group and the work it runs.
 * 
 */
public interface Job
{
  /**
   * Returns the name of the job, unique in the scheduler.
   */
  public String getName();

  /**
   * Returns the group of the job.
   */
  public String getGroup();

  /**
   * Runs the job.
   */
  public void execute( JobExecutionContext context );

  /**
   * Asks a running execution of the job to stop. Jobs that can be interrupted override this;
   * the default cannot be interrupted.
   */
  public default void interrupt()
  {
    throw new UnableToInterruptJobException( "Job " + getName() + " cannot be interrupted" );
  }
}
