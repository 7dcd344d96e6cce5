/*
 * Describes one member of the remote group: a fixed identity and addresses plus a concurrent
 * attribute map, all serialized into the INFO message that DefaultRemoteService sends to peers.
 * Whether created locally or received from a peer, an instance is bound by attach to the service
 * and its JGroups address, which are transient fields that do not travel. File listing, file
 * reading and service lookup run directly when this is the local server. Otherwise they go through
 * the service as requests to that member.
 */
package org.torrirex.remoting;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.InetAddress;
import java.rmi.NotBoundException;
import java.rmi.Remote;
import java.rmi.registry.LocateRegistry;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.jgroups.Address;
import org.torrirex.attribute.Attributes;
import org.torrirex.utilities.FileUtilities;

/**
 * A member of the remote servers group. Its details travel to the other members, which see its
 * attributes; only the local server changes its own attributes.
 */
@SuppressWarnings( "serial" )
public class DefaultRemoteServer implements RemoteServer, Serializable
{
  private final String id;
  private final String description;
  private final String hostName;
  private final InetAddress address;
  private final int port;
  private final String httpAddress;
  private final int rmiPort;
  /**
   * Concurrent because group messages update it while local callers read it; it cannot hold null
   * values, which is why setAttribute removes the key instead.
   */
  private final Map< String, Object > attributes = new ConcurrentHashMap< String, Object >();
  /**
   * Null on a freshly deserialized copy until attach is called; isLocal, lookups and file requests
   * all go through it, so attach must come first.
   */
  private transient DefaultRemoteService service;
  private transient Address member;

  DefaultRemoteServer( String id, String description, String hostName, InetAddress address, int port, String httpAddress, int rmiPort )
  {
    this.id = id;
    this.description = description;
    this.hostName = hostName;
    this.address = address;
    this.port = port;
    this.httpAddress = httpAddress;
    this.rmiPort = rmiPort;
  }

  void attach( DefaultRemoteService service, Address member )
  {
    this.service = service;
    this.member = member;
  }

  /**
   * Takes the attributes of newer details of this server, so that the entry its callers hold
   * stays current.
   */
  void update( DefaultRemoteServer newer )
  {
    // Dropping keys missing from the newer copy first lets removals propagate, and putAll then
    // overwrites the rest. Example: local {a=1, b=2} and newer {b=3} give {b=3}.
    attributes.keySet().retainAll( newer.attributes.keySet() );
    attributes.putAll( newer.attributes );
  }

  Address getMember()
  {
    return member;
  }

  public String getId()
  {
    return id;
  }

  public String getDescription()
  {
    return description;
  }

  /**
   * Returns the attributes; changing them is allowed on the local server only, and the other
   * members are told of each change.
   */
  public Attributes getAttributes()
  {
    return new Attributes()
    {
      public Object getAttribute( String name )
      {
        return attributes.get( name );
      }

      public void setAttribute( String name, Object value )
      {
        if ( !isLocal() )
        {
          throw new UnsupportedOperationException( "Only the local server changes its attributes" );
        }
        if ( value == null )
        {
          attributes.remove( name );
        }
        else
        {
          attributes.put( name, value );
        }
        // Every change broadcasts the whole local server again (publish with null), and each peer
        // merges it into its entry through update.
        service.publish( null );
      }
    };
  }

  public String getHostName()
  {
    return hostName;
  }

  public InetAddress getAddress()
  {
    return address;
  }

  public int getPort()
  {
    return port;
  }

  public String getHttpAddress()
  {
    return httpAddress;
  }

  public String getRmiAddress()
  {
    return "rmi://" + hostName + ":" + rmiPort;
  }

  public int getRMIPort()
  {
    return rmiPort;
  }

  public String getRMIURL( String name )
  {
    return getRmiAddress() + "/" + name;
  }

  public boolean isLocal()
  {
    // Identity check against the service's current local server; it is false before attach and
    // after the service stops and clears that field.
    return service != null && service.getLocalServer() == this;
  }

  public < T > T lookupService( Class< T > serviceClass )
  {
    return lookupService( serviceClass, serviceClass.getName() );
  }

  /**
   * Returns the service itself on the local server, else a Hessian proxy to the service on this
   * server.
   * 
   * @throws RemoteServiceNotRegisteredException if this server has no such service.
   */
  public < T > T lookupService( Class< T > serviceClass, String id )
  {
    return service.lookupService( this, serviceClass, id );
  }

  public Remote lookupRemote( String name )
  {
    try
    {
      // Queries the RMI registry on this server's host and RMI port; an unbound name yields null,
      // and any other RMI failure becomes the framework's RemoteException.
      return LocateRegistry.getRegistry( hostName, rmiPort ).lookup( name );
    }
    catch ( NotBoundException e )
    {
      return null;
    }
    catch ( java.rmi.RemoteException e )
    {
      throw new RemoteException( "Cannot look up " + getRMIURL( name ), e );
    }
  }

  public InputStream getFileStream( File file ) throws IOException
  {
    // A remote read brings the whole file back as one byte array in the FILE_READ reply before
    // wrapping it, so the file must fit in memory.
    return isLocal() ? new FileInputStream( file ) : new ByteArrayInputStream( ( byte[] ) ioRequest( DefaultRemoteService.FILE_READ, file ) );
  }

  public File[] getFiles( File path, String pattern, final FileUtilities.FileType type, final boolean recursive ) throws IOException
  {
    // Path, pattern, type and flag are sent in the order the FILE_LIST handler reads them by
    // index.
    return isLocal() ? FileUtilities.getFiles( path, pattern, type, recursive )
        : ( File[] ) ioRequest( DefaultRemoteService.FILE_LIST, path, pattern, type, recursive );
  }

  public File[] getFiles( File path, FileUtilities.FileType type, boolean recursive ) throws IOException
  {
    return getFiles( path, null, type, recursive );
  }

  private Object ioRequest( Object... request ) throws IOException
  {
    try
    {
      return service.request( this, request );
    }
    catch ( RemoteException e )
    {
      // The service wraps every failure in RemoteException; when the cause is an IOException it is
      // rethrown as is, so callers see the exception these methods declare.
      if ( e.getCause() instanceof IOException )
      {
        throw ( IOException ) e.getCause();
      }
      throw e;
    }
  }
}
