/*
 * Unchecked exception of the scheduler code. The default service's quartz helper wraps Quartz's
 * checked exceptions in it, keeping their message and cause.
 */
package org.torrirex.scheduler;

/**
 * Base exception of the scheduler service; unchecked.
 */
public class SchedulerException extends RuntimeException
{
  public SchedulerException()
  {
    super();
  }

  public SchedulerException( String message )
  {
    super( message );
  }

  public SchedulerException( Throwable cause )
  {
    super( cause );
  }

  public SchedulerException( String message, Throwable cause )
  {
    super( message, cause );
  }
}
