/*
 * Subclass of RemoteException whose four constructors forward their message and cause arguments
 * unchanged to the matching superclass constructor.
 */
package org.torrirex.remoting;

public class RemoteServiceNotRegisteredException extends RemoteException
{
  public RemoteServiceNotRegisteredException()
  {
    super();
  }

  public RemoteServiceNotRegisteredException( String message )
  {
    super( message );
  }

  public RemoteServiceNotRegisteredException( Throwable cause )
  {
    super( cause );
  }

  public RemoteServiceNotRegisteredException( String message, Throwable cause )
  {
    super( message, cause );
  }
}
