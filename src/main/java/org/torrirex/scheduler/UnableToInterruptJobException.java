/*
 * SchedulerException subclass whose four constructors pass their message and cause arguments
 * unchanged to the matching superclass constructor.
 */
package org.torrirex.scheduler;

public class UnableToInterruptJobException extends SchedulerException
{
  public UnableToInterruptJobException()
  {
    super();
  }

  public UnableToInterruptJobException( String msg )
  {
    super( msg );
  }

  public UnableToInterruptJobException( Throwable cause )
  {
    super( cause );
  }

  public UnableToInterruptJobException( String message, Throwable cause )
  {
    super( message, cause );
  }
}
