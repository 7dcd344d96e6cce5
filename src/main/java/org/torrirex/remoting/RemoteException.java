/*
 * Unchecked exception of the remoting code, so callers need not declare it. Each of its four
 * constructors passes the message and cause to RuntimeException as they are.
 */
package org.torrirex.remoting;

/**
 * Base exception of the remoting service; unchecked.
 */
public class RemoteException extends RuntimeException
{
  public RemoteException()
  {
    super();
  }

  public RemoteException( String message )
  {
    super( message );
  }

  public RemoteException( Throwable cause )
  {
    super( cause );
  }

  public RemoteException( String message, Throwable cause )
  {
    super( message, cause );
  }
}
