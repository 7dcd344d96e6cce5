package org.torrirex.scheduler;

/**
 * An exception that is thrown to indicate that there has been a failure in the
 * scheduling store.
 * 
 */
public class JobPersistenceException extends SchedulerException
{
  /**
   * Subtype of SchedulerException, so handlers that catch that type also catch job store failures.
   */
  public JobPersistenceException()
  {
    super();
  }

  public JobPersistenceException( String msg )
  {
    super( msg );
  }

  public JobPersistenceException( Throwable cause )
  {
    super( cause );
  }

  public JobPersistenceException( String message, Throwable cause )
  {
    super( message, cause );
  }
}
