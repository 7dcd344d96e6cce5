package org.torrirex.remoting;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collection;

import org.torrirex.ApplicationContext;
import org.torrirex.service.AbstractService;
import org.torrirex.service.Service;

/**
 * The remote service is used to create and destroy remote services. The remote
 * services are used to interact between applications residing on multiple JVMs on
 * the same local network.
 *  
 */
public abstract class RemoteService extends AbstractService
{
  /**
   * Key under which getInstance() looks the service up, and the value getId() returns. Both read
   * this constant, so they stay in step.
   */
  public static final String ID = "RemoteService";

  /**
   * Hessian default, matching the two-argument registerEndPoint description, which assumes Hessian
   * when no type is given.
   */
  public static RemoteCallEndPoint.Type DEFAULT_END_POINT_TYPE = RemoteCallEndPoint.Type.HESSIAN;
  public static String DEFAULT_ENDPOINT_ID = "default";

  /**
   * Returns the single instance of this service, factory method.
   */
  public static RemoteService getInstance()
  {
    // The cast throws ClassCastException if the service registered under ID is not a
    // RemoteService.
    return ( RemoteService ) ApplicationContext.getApplication().getService( ID );
  }

  // Abstract methods

  /**
   * Each Remote Service must register end points which are used
   * by producers. The <tt>contextName</tt> name specifies the
   * path name applied. The <tt>contextType</tt> is useful for
   * advanced configurations which defines the type of the
   * protocol.
   */
  public abstract void registerEndPoint( String contextName, String contextType, RemoteCallEndPoint.Type type );

  /**
   * Each Remote Service must register end points which are used
   * by producers. The <tt>contextName</tt> name specifies the path
   * name applied. The <tt>contextType</tt> is useful for advanced
   * configurations which defines the type of the protocol. When
   * the end point type is not specified it is assumed that the
   * type of the protocol is Hessian.
   */
  public abstract void registerEndPoint( String contextName, String contextType );

  /**
   * This method will remove the end point with a matching name.
   */
  public abstract void unregisterEndPoint( String contextName );

  /**
   * Each Remote Service must provide the methods which will register
   * a remote service. These service will be consumed by the remote
   * services in the local network. The JVM processes with remote
   * services register those services with the master JVM process.
   */
  public abstract <T> void registerService( Class< ? extends T > serviceInterface, T service );

  /**
   * This method will register a service with custom service ID which
   * is used locally by the services in the local JVM. The remote services
   * don't use the service IDs of the services. We can lookup a remote
   * service by calling {@link #lookupService(Class)} method.
   */
  public abstract void registerService( String serviceId, Object service );

  /**
   * Find a remote service that implements the service interface.
   */
  public abstract < T > T lookupService( Class< T > serviceInterface );

  /**
   * Find a remote service that implements the service interface with given service ID.
   */
  public abstract < T > T lookupService( final String id, final Class< T > serviceInterface );

  /**
   * Returns the remote server instances in this cluster by their service ID.
   * @param id can be obtained by calling {@link RemoteServer#getId()}.
   */
  public abstract RemoteServer getRemoteServerById( String id );

  /**
   * Returns the remote server instance representation of current server
   * in this cluster.
   */
  public abstract RemoteServer getLocalServer();

  /**
   * Returns remote server instances in this cluster except the current
   * instance.
   */
  public abstract RemoteServer[] getRemoteServers();

  /**
   * This return the remote server instances that match the attribute. The
   * attribute passed to this method is used for filtering only.
   */
  public abstract RemoteServer[] getRemoteServersWithAttribute( String attributeName, String attributeValue );

  /**
   * Returns all active remote server instances in this cluster, including
   * the current instance on which this method is called.
   */
  public abstract RemoteServer[] getAllServers();

  /**
   * Find out all running remote service instances that match the attribute.
   */
  public abstract RemoteServer[] getAllServersWithAttribute( String attributeName, String attributeValue );

  /**
   * Posts the message to this remote server instance. The method returns
   * immediately.
   */
  public abstract void postMessage( RemoteServer remoteServer, Object message );

  /**
   * Posts the message to all known remote server instances.
   */
  public abstract void postMessage( Object message );

  /**
   * Sends the message to remote server instance and waits for
   * an acknowledgement from that remote server.
   */
  public abstract RemoteResponse sendMessage( RemoteServer remoteServer, Object message );

  /**
   * Sends the message to all remote server instances and
   * returns the responses of remote server instances.
   */
  public abstract Collection< RemoteResponse > sendMessage( Object message );

  /**
   * A local input stream instance must be passed to this method which
   * returns another input stream capable of processing on the remote
   * server.
   */
  public abstract InputStream createRemoteInputStream( InputStream localInputStream );

  /**
   * A local output stream instance must be passed to this method which
   * returns another output stream capable of processing on the remote
   * server.
   */
  public abstract OutputStream createRemoteOutputStream( OutputStream localOutputStream );

  /**
   * Adds the listener to this remoting service, the listener will
   * be notified for changes in the remote server instances.
   */
  public abstract void addRemoteServerListener( RemoteServerListener listener );

  /**
   * Removes the listener from this remoting service.
   */
  public abstract void removeRemoteServerListener( RemoteServerListener listener );

  /**
   * This method registers a message listener with the running remoting service.
   * This listener will be notified everytime a message from remote server
   * instance is received.
   */
  public abstract void addRemoteServerMessageListener( RemoteServerMessageListener listener );

  /**
   * This method unregisters a message listener with the running remoting service.
   * This listener will no longer be notified when a message from remote server
   * instance is received.
   */
  public abstract void removeRemoteServerMessageListener( RemoteServerMessageListener listener );

  // ////////////////////////////////////////////////////////////////////////////
  // From Service

  public String getId()
  {
    // Must equal ID so that the registry key and the getInstance() lookup agree.
    return ID;
  }

  /**
   * Reports the abstract RemoteService type, not the runtime subclass, for every implementation.
   */
  @SuppressWarnings( "unchecked" )
  public Class< ? extends Service > getServiceClass()
  {
    return RemoteService.class;
  }
}
