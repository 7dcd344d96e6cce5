/*
 * Servlet that takes Hessian calls over HTTP POST. The path after the context name picks a service
 * registered on the owning DefaultRemoteService. A HessianSkeleton built from the registered
 * object and its class decodes the call, invokes it and writes the reply. Context name, context
 * type and end point type are only held and returned.
 */
package org.torrirex.remoting;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import com.caucho.hessian.server.HessianSkeleton;

/**
 * HTTP end point through which Hessian clients call the services registered on the remote
 * service: <tt>/contextName/serviceId</tt>.
 */
@SuppressWarnings( "serial" )
public class DefaultRemoteCallEndPoint extends HttpServlet implements RemoteCallEndPoint
{
  private final String contextName;
  private final String contextType;
  private final Type type;
  private final DefaultRemoteService service;

  DefaultRemoteCallEndPoint( String contextName, String contextType, Type type, DefaultRemoteService service )
  {
    this.contextName = contextName;
    this.contextType = contextType;
    this.type = type;
    this.service = service;
  }

  public String getContextName()
  {
    return contextName;
  }

  public String getContextType()
  {
    return contextType;
  }

  public Type getType()
  {
    return type;
  }

  @Override
  protected void doPost( HttpServletRequest request, HttpServletResponse response ) throws IOException, ServletException
  {
    // The registered entry pairs the service object with the class whose methods clients may call;
    // a missing path or an unknown id gives 404.
    Object[] registered = request.getPathInfo() == null ? null : service.getRegisteredService( request.getPathInfo().substring( 1 ) );
    if ( registered == null )
    {
      response.sendError( HttpServletResponse.SC_NOT_FOUND );
      return;
    }
    // The content type is set before invoke writes the body, because headers can no longer change
    // once the response is committed.
    response.setContentType( "x-application/hessian" );
    try
    {
      new HessianSkeleton( registered[ 0 ], ( Class< ? > ) registered[ 1 ] ).invoke( request.getInputStream(), response.getOutputStream() );
    }
    catch ( IOException e )
    {
      // I/O failures pass through unchanged; any other failure from the skeleton is wrapped in
      // ServletException, the only other checked type doPost may throw.
      throw e;
    }
    catch ( Exception e )
    {
      throw new ServletException( e );
    }
  }
}
