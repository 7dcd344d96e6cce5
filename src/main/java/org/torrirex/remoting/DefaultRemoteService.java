/*
 * Runs one node of a JGroups cluster over TCP and acts as the group's request handler and
 * receiver. start builds the protocol stack, joins the cluster, registers the Hessian end point
 * with the web service, then creates the local DefaultRemoteServer and broadcasts it; stop undoes
 * these steps. Each exchange between members is an ObjectMessage whose payload is an Object array
 * led by an integer kind, which handle answers on the receiving side. The members map, keyed by
 * JGroups address, is the shared directory that view changes, INFO messages and lookups read and
 * write, and listeners hear of servers added, removed or changed.
 */
package org.torrirex.remoting;

import java.io.Closeable;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.file.Files;
import java.rmi.NoSuchObjectException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import org.jgroups.Address;
import org.jgroups.Event;
import org.jgroups.JChannel;
import org.jgroups.Message;
import org.jgroups.ObjectMessage;
import org.jgroups.Receiver;
import org.jgroups.View;
import org.jgroups.blocks.MessageDispatcher;
import org.jgroups.blocks.RequestHandler;
import org.jgroups.blocks.RequestOptions;
import org.jgroups.protocols.BARRIER;
import org.jgroups.protocols.FD_ALL3;
import org.jgroups.protocols.FD_SOCK2;
import org.jgroups.protocols.FRAG2;
import org.jgroups.protocols.MERGE3;
import org.jgroups.protocols.MFC;
import org.jgroups.protocols.TCP;
import org.jgroups.protocols.TCPPING;
import org.jgroups.protocols.UFC;
import org.jgroups.protocols.UNICAST3;
import org.jgroups.protocols.VERIFY_SUSPECT2;
import org.jgroups.protocols.pbcast.GMS;
import org.jgroups.protocols.pbcast.NAKACK2;
import org.jgroups.protocols.pbcast.STABLE;
import org.jgroups.stack.IpAddress;
import org.jgroups.util.Rsp;
import org.jgroups.util.RspList;
import org.torrirex.Application;
import org.torrirex.remoting.io.DefaultRemoteInputStream;
import org.torrirex.remoting.io.DefaultRemoteOutputStream;
import org.torrirex.utilities.FileUtilities;
import org.torrirex.web.DefaultWebServer;
import org.torrirex.web.WebService;

import com.caucho.hessian.client.HessianProxyFactory;

/**
 * Default remote service. The servers form a JGroups group over TCP, each member telling the
 * others its details, which a message also carries for a receiver that has not had them yet;
 * messages, service look-ups, files and streams travel as requests between members, and services
 * are called over Hessian through the default end point of the web service
 * (<tt>/default/serviceId</tt>).
 * <p>
 * Settings (system properties): <tt>torrirex.remoting.address</tt> (localhost), the bind address;
 * <tt>torrirex.remoting.port</tt> (7800), the group port, the next free one being taken if it is
 * in use; <tt>torrirex.remoting.peers</tt> (localhost[7800]), the initial peers, each probed on
 * its port and the next three; <tt>torrirex.remoting.cluster</tt> (torrirex), the group name;
 * <tt>torrirex.remoting.rmiPort</tt> (1099), the port of the RMI registry the service creates.
 */
public class DefaultRemoteService extends RemoteService implements RequestHandler, Receiver
{
  /**
   * Request kinds, carried as element 0 of every message array; handle compares them with equals,
   * so sender and receiver must use the same values.
   */
  static final Integer INFO = 0;
  static final Integer MESSAGE = 1;
  static final Integer HAS_SERVICE = 2;
  static final Integer FILE_READ = 3;
  static final Integer FILE_LIST = 4;
  /** Stream requests, sent by {@link #streamRequest(String, Object...)}. */
  public static final Integer STREAM_READ = 5;
  /**
   * Like STREAM_READ, these carry the stream id as element 1; handle treats any kind it has not
   * matched earlier as a close.
   */
  public static final Integer STREAM_WRITE = 6;
  public static final Integer STREAM_CLOSE = 7;

  /**
   * Milliseconds that each synchronous request waits for its answers.
   */
  private static final long TIMEOUT = 10000;
  /**
   * Running services of this JVM, keyed by local server id, so the static streamRequest can find
   * one that knows the target server.
   */
  private static final Map< String, DefaultRemoteService > RUNNING = new ConcurrentHashMap< String, DefaultRemoteService >();

  /**
   * Every known member, the local one included, keyed by JGroups address.
   */
  private final Map< Address, DefaultRemoteServer > members = new ConcurrentHashMap< Address, DefaultRemoteServer >();
  private final List< RemoteServerListener > listeners = new CopyOnWriteArrayList< RemoteServerListener >();
  private final List< RemoteServerMessageListener > messageListeners = new CopyOnWriteArrayList< RemoteServerMessageListener >();
  /**
   * Maps a service id to a two-element array: the service object and the class whose methods
   * Hessian may invoke.
   */
  private final Map< String, Object[] > services = new ConcurrentHashMap< String, Object[] >();
  /**
   * Exported local streams by id; an entry leaves the map only on a STREAM_CLOSE request.
   */
  private final Map< Long, Closeable > streams = new ConcurrentHashMap< Long, Closeable >();
  private final AtomicLong streamIds = new AtomicLong();
  private JChannel channel;
  private MessageDispatcher dispatcher;
  private Registry registry;
  private WebService webService;
  /**
   * Last accepted view; it stays null until the first view, which viewAccepted only records.
   */
  private volatile View view;
  private volatile DefaultRemoteServer localServer;

  @Override
  public void start( Application application )
  {
    super.start( application );
    String hostName = System.getProperty( "torrirex.remoting.address", "localhost" );
    int rmiPort = Integer.getInteger( "torrirex.remoting.rmiPort", 1099 );
    try
    {
      InetAddress address = InetAddress.getByName( hostName );
      List< InetSocketAddress > peers = new ArrayList< InetSocketAddress >();
      // Each peer is written host[port]; splitting on either bracket puts the host at index 0 and
      // the port at index 1, so 'localhost[7800]' gives 'localhost' and '7800'. A peer without
      // brackets has no index 1, and start then aborts through the catch below.
      for ( String peer : System.getProperty( "torrirex.remoting.peers", "localhost[7800]" ).split( "," ) )
      {
        String[] hostAndPort = peer.trim().split( "[\\[\\]]" );
        peers.add( new InetSocketAddress( hostAndPort[ 0 ], Integer.parseInt( hostAndPort[ 1 ] ) ) );
      }
      // createRegistry throws if the RMI port is taken, which stops start through the catch below.
      registry = LocateRegistry.createRegistry( rmiPort );
      // Protocols are listed from the TCP transport at the bottom up to FRAG2 at the top; GMS
      // waits 1000 ms for join responses.
      channel = new JChannel( new TCP().setBindAddress( address ).setBindPort( Integer.getInteger( "torrirex.remoting.port", 7800 ) ),
          new TCPPING().setInitialHosts( peers ).setPortRange( 3 ), new MERGE3(), new FD_SOCK2(), new FD_ALL3(),
          new VERIFY_SUSPECT2(), new BARRIER(), new NAKACK2(), new UNICAST3(), new STABLE(), new GMS().setJoinTimeout( 1000 ),
          new UFC(), new MFC(), new FRAG2() );
      // The dispatcher routes requests to handle and views to viewAccepted; it is set up before
      // connect so that nothing arriving during the join is missed.
      dispatcher = new MessageDispatcher( channel, this ).setReceiver( this );
      channel.connect( System.getProperty( "torrirex.remoting.cluster", "torrirex" ) );
      webService = ( WebService ) application.getService( WebService.ID );
      String httpAddress = null;
      if ( webService != null )
      {
        // The end point is registered before the local server is built, because its HTTP address
        // is read back from the servlet URL.
        registerEndPoint( DEFAULT_ENDPOINT_ID, "services" );
        String root = webService.getWebServer().getServletURL( DEFAULT_ENDPOINT_ID ).toString();
        httpAddress = root.substring( 0, root.length() - DEFAULT_ENDPOINT_ID.length() - 1 );
      }
      // The transport reports the port it actually bound, which can differ from the configured
      // one.
      IpAddress physical = ( IpAddress ) channel.down( new Event( Event.GET_PHYSICAL_ADDRESS, channel.getAddress() ) );
      // The JGroups address string becomes the server id and the channel name its description.
      DefaultRemoteServer local = new DefaultRemoteServer( channel.getAddressAsString(), channel.getName(), hostName, address,
          physical.getPort(), httpAddress, rmiPort );
      local.attach( this, channel.getAddress() );
      // The local entry is stored and localServer is set before publish, which sends localServer
      // and would otherwise send null.
      members.put( channel.getAddress(), local );
      localServer = local;
      // Lets streamRequest route stream traffic through this service.
      RUNNING.put( local.getId(), this );
      publish( null );
    }
    catch ( Exception e )
    {
      // stop undoes whatever part of start ran; each step it takes is guarded by a null check on
      // the field it clears.
      stop();
      throw new RemoteException( "Cannot start the remote service", e );
    }
  }

  @Override
  public void stop()
  {
    if ( localServer != null )
    {
      // Removed from RUNNING first so streamRequest stops routing through this service.
      RUNNING.remove( localServer.getId() );
      localServer = null;
    }
    if ( webService != null )
    {
      unregisterEndPoint( DEFAULT_ENDPOINT_ID );
    }
    if ( channel != null )
    {
      // Closing the channel leaves the group, so the other members find this one in leftMembers of
      // their next view.
      channel.close();
    }
    members.clear();
    try
    {
      if ( registry != null )
      {
        // Forced unexport closes the registry even while calls are in progress;
        // NoSuchObjectException means it was no longer exported.
        UnicastRemoteObject.unexportObject( registry, true );
      }
    }
    catch ( NoSuchObjectException e )
    {
      // already gone
    }
  }

  // ////////////////////////////////////////////////////////////////////////////
  // Group

  /**
   * Tells the local server's details to one member, or to all with <tt>null</tt>.
   */
  void publish( Address member )
  {
    try
    {
      // With a null destination the message goes to every member, this one included; handle skips
      // INFO coming from its own address.
      Message message = new ObjectMessage( member, new Object[] { INFO, localServer } );
      if ( member == null )
      {
        // ASYNC returns at once without waiting for any reply.
        dispatcher.castMessage( null, message, RequestOptions.ASYNC() );
      }
      else
      {
        dispatcher.sendMessage( message, RequestOptions.ASYNC() );
      }
    }
    catch ( Exception e )
    {
      throw new RemoteException( "Cannot publish the local server", e );
    }
  }

  /**
   * Compares the new view with the previous one. Departed members are removed and reported, and
   * each newcomer is sent this server's details directly, so it learns of existing members without
   * waiting for a broadcast. The first view, which arrives during connect, is only stored, since
   * start then publishes to all members.
   */
  public void viewAccepted( View newView )
  {
    View old = view;
    view = newView;
    if ( old == null )
    {
      return;
    }
    for ( Address left : View.leftMembers( old, newView ) )
    {
      DefaultRemoteServer server = members.remove( left );
      if ( server != null )
      {
        fire( new RemoteServerEvent( RemoteServerEvent.Type.INSTANCE_REMOVE, server ) );
      }
    }
    // localServer is null before start finishes and after stop, when there is nothing to publish.
    if ( localServer != null )
    {
      for ( Address joined : View.newMembers( old, newView ) )
      {
        publish( joined );
      }
    }
  }

  private void fire( RemoteServerEvent event )
  {
    for ( RemoteServerListener listener : listeners )
    {
      listener.eventReceived( event );
    }
  }

  /**
   * Dispatches on the kind in element 0; the value returned becomes the reply to a synchronous
   * sender.
   */
  public Object handle( Message message ) throws Exception
  {
    Object[] request = message.getObject();
    Object kind = request[ 0 ];
    if ( INFO.equals( kind ) )
    {
      // This server's own broadcasts come back to it and are skipped.
      if ( !message.getSrc().equals( channel.getAddress() ) )
      {
        DefaultRemoteServer server = ( DefaultRemoteServer ) request[ 1 ];
        DefaultRemoteServer known = join( message.getSrc(), server );
        // A copy that differs from the stored entry means the member was already known. Its
        // attributes are merged into the existing entry so references held by callers stay
        // current, and listeners are told of a change even when nothing differs.
        if ( known != server )
        {
          known.update( server );
          fire( new RemoteServerEvent( RemoteServerEvent.Type.INSTANCE_ATTRIBUTES_CHANGED, known ) );
        }
      }
      return null;
    }
    if ( MESSAGE.equals( kind ) )
    {
      // A message can arrive before the sender's INFO; the sender details carried in element 2 let
      // the receiver add it then.
      DefaultRemoteServer sender = members.get( message.getSrc() );
      if ( sender == null )
      {
        sender = join( message.getSrc(), ( DefaultRemoteServer ) request[ 2 ] );
      }
      RemoteServerMessageEvent event = new RemoteServerMessageEvent( sender, request[ 1 ] );
      for ( RemoteServerMessageListener listener : messageListeners )
      {
        listener.messageReceived( event );
      }
      // Listeners may set a response on the event; it reaches a synchronous sender and is dropped
      // for posted messages.
      return event.getResponse();
    }
    if ( HAS_SERVICE.equals( kind ) )
    {
      // Boolean answer, which the asking side tests with Boolean.TRUE.equals.
      return services.containsKey( request[ 1 ] );
    }
    if ( FILE_READ.equals( kind ) )
    {
      // Reads the whole file into memory and returns it as bytes.
      return Files.readAllBytes( ( ( File ) request[ 1 ] ).toPath() );
    }
    if ( FILE_LIST.equals( kind ) )
    {
      // Arguments by position, as DefaultRemoteServer.getFiles sends them; the Boolean unboxes to
      // the recursive flag.
      return FileUtilities.getFiles( ( File ) request[ 1 ], ( String ) request[ 2 ], ( FileUtilities.FileType ) request[ 3 ], ( Boolean ) request[ 4 ] );
    }
    // All remaining kinds are stream requests keyed by the id in element 1; an unknown or already
    // closed id fails with IOException.
    Closeable stream = streams.get( request[ 1 ] );
    if ( stream == null )
    {
      throw new java.io.IOException( "Remote stream " + request[ 1 ] + " is closed" );
    }
    if ( STREAM_READ.equals( kind ) )
    {
      // A single read of at most the requested count, returning only the bytes read, with null
      // marking end of stream. Example: asking for 8192 and getting 100 returns a 100-byte array.
      byte[] buffer = new byte[ ( Integer ) request[ 2 ] ];
      int read = ( ( InputStream ) stream ).read( buffer );
      return read < 0 ? null : Arrays.copyOf( buffer, read );
    }
    if ( STREAM_WRITE.equals( kind ) )
    {
      ( ( OutputStream ) stream ).write( ( byte[] ) request[ 2 ] );
      return null;
    }
    // Removing before closing means the id is gone even if close throws.
    streams.remove( request[ 1 ] ).close();
    return null;
  }

  /**
   * Adds a member from its details, unless it is known already.
   * 
   * @return the member's entry: the given details, or the entry known before.
   */
  private DefaultRemoteServer join( Address member, DefaultRemoteServer server )
  {
    // attach runs before putIfAbsent, so a duplicate copy is bound too, but only the first entry
    // for an address is kept and reported as added.
    server.attach( this, member );
    DefaultRemoteServer known = members.putIfAbsent( member, server );
    if ( known != null )
    {
      return known;
    }
    fire( new RemoteServerEvent( RemoteServerEvent.Type.INSTANCE_ADD, server ) );
    return server;
  }

  /**
   * Sends a request to a server and waits for its answer.
   * 
   * @throws RemoteException if the request fails, with the failure as cause.
   */
  Object request( DefaultRemoteServer server, Object... request )
  {
    try
    {
      // OOB lets the request skip the ordering of regular messages from this sender; the call
      // blocks up to TIMEOUT ms and returns the member's reply as is.
      return dispatcher.sendMessage( new ObjectMessage( server.getMember(), request ),
          RequestOptions.SYNC().timeout( TIMEOUT ).flags( Message.Flag.OOB ) );
    }
    catch ( Exception e )
    {
      throw new RemoteException( "Request to server " + server.getId() + " failed", e );
    }
  }

  /**
   * Sends a request about a stream to the server that exported it, through a running service of
   * this JVM.
   */
  public static Object streamRequest( String serverId, Object... request )
  {
    // Sends through the first running service that knows the server id; if several services run in
    // one JVM, the iteration order of RUNNING decides which one.
    for ( DefaultRemoteService service : RUNNING.values() )
    {
      RemoteServer server = service.getRemoteServerById( serverId );
      if ( server != null )
      {
        return service.request( ( DefaultRemoteServer ) server, request );
      }
    }
    throw new RemoteException( "Server " + serverId + " is not known here" );
  }

  public RemoteServer getRemoteServerById( String id )
  {
    // Linear search, since members is keyed by address rather than id; null when no member has the
    // id.
    for ( DefaultRemoteServer server : members.values() )
    {
      if ( server.getId().equals( id ) )
      {
        return server;
      }
    }
    return null;
  }

  public RemoteServer getLocalServer()
  {
    return localServer;
  }

  public RemoteServer[] getRemoteServers()
  {
    List< RemoteServer > servers = new ArrayList< RemoteServer >( members.values() );
    // remove uses equals, which DefaultRemoteServer does not override, so only the local instance
    // itself is dropped.
    servers.remove( localServer );
    return servers.toArray( new RemoteServer[ servers.size() ] );
  }

  public RemoteServer[] getRemoteServersWithAttribute( String attributeName, String attributeValue )
  {
    return withAttribute( getRemoteServers(), attributeName, attributeValue );
  }

  public RemoteServer[] getAllServers()
  {
    return members.values().toArray( new RemoteServer[ 0 ] );
  }

  public RemoteServer[] getAllServersWithAttribute( String attributeName, String attributeValue )
  {
    return withAttribute( getAllServers(), attributeName, attributeValue );
  }

  private static RemoteServer[] withAttribute( RemoteServer[] servers, String attributeName, String attributeValue )
  {
    List< RemoteServer > matching = new ArrayList< RemoteServer >();
    for ( RemoteServer server : servers )
    {
      // Values are compared through toString, so a non-string attribute matches its text form,
      // such as Integer 5 matching "5"; a server lacking the attribute never matches.
      Object value = server.getAttributes().getAttribute( attributeName );
      if ( value != null && value.toString().equals( attributeValue ) )
      {
        matching.add( server );
      }
    }
    return matching.toArray( new RemoteServer[ matching.size() ] );
  }

  // ////////////////////////////////////////////////////////////////////////////
  // Messages

  public void postMessage( RemoteServer remoteServer, Object message )
  {
    try
    {
      // Carries localServer so a receiver that has not had this server's details can add it; ASYNC
      // means no wait and no answer.
      dispatcher.sendMessage( new ObjectMessage( ( ( DefaultRemoteServer ) remoteServer ).getMember(), new Object[] { MESSAGE, message, localServer } ),
          RequestOptions.ASYNC() );
    }
    catch ( Exception e )
    {
      throw new RemoteException( "Cannot post message", e );
    }
  }

  /**
   * Posts to the other servers one at a time; a failure stops the loop for those not reached yet.
   */
  public void postMessage( Object message )
  {
    for ( RemoteServer server : getRemoteServers() )
    {
      postMessage( server, message );
    }
  }

  public RemoteResponse sendMessage( RemoteServer remoteServer, Object message )
  {
    // The reply that handle returns becomes the response, paired with the target server.
    return response( remoteServer, request( ( DefaultRemoteServer ) remoteServer, MESSAGE, message, localServer ) );
  }

  public Collection< RemoteResponse > sendMessage( Object message )
  {
    Collection< RemoteResponse > responses = new ArrayList< RemoteResponse >();
    List< Address > others = new ArrayList< Address >();
    for ( RemoteServer server : getRemoteServers() )
    {
      others.add( ( ( DefaultRemoteServer ) server ).getMember() );
    }
    // With no other members nothing is sent, and the collection stays empty.
    if ( others.isEmpty() )
    {
      return responses;
    }
    try
    {
      // One synchronous multicast to the listed members only, so this server does not message
      // itself; each Rsp holds that member's reply.
      RspList< Object > answers = dispatcher.castMessage( others, new ObjectMessage( null, new Object[] { MESSAGE, message, localServer } ),
          RequestOptions.SYNC().timeout( TIMEOUT ).flags( Message.Flag.OOB ) );
      for ( Map.Entry< Address, Rsp< Object > > answer : answers.entrySet() )
      {
        // A member removed while waiting gives a null server here, and a member that did not
        // answer gives a null value.
        responses.add( response( members.get( answer.getKey() ), answer.getValue().getValue() ) );
      }
    }
    catch ( Exception e )
    {
      throw new RemoteException( "Cannot send message", e );
    }
    return responses;
  }

  private static RemoteResponse response( final RemoteServer server, final Object response )
  {
    return new RemoteResponse()
    {
      public RemoteServer getRemoteServer()
      {
        return server;
      }

      public Object getResponse()
      {
        return response;
      }
    };
  }

  public void addRemoteServerListener( RemoteServerListener listener )
  {
    listeners.add( listener );
  }

  public void removeRemoteServerListener( RemoteServerListener listener )
  {
    listeners.remove( listener );
  }

  public void addRemoteServerMessageListener( RemoteServerMessageListener listener )
  {
    messageListeners.add( listener );
  }

  public void removeRemoteServerMessageListener( RemoteServerMessageListener listener )
  {
    messageListeners.remove( listener );
  }

  // ////////////////////////////////////////////////////////////////////////////
  // Streams

  public InputStream createRemoteInputStream( InputStream localInputStream )
  {
    // Input and output streams share one counter, so their ids never collide in the streams map.
    // The returned proxy carries the id and this server's id, which lets stream requests find
    // their way back here.
    long id = streamIds.incrementAndGet();
    streams.put( id, localInputStream );
    return new DefaultRemoteInputStream( id, localServer.getId() );
  }

  public OutputStream createRemoteOutputStream( OutputStream localOutputStream )
  {
    long id = streamIds.incrementAndGet();
    streams.put( id, localOutputStream );
    return new DefaultRemoteOutputStream( id, localServer.getId() );
  }

  // ////////////////////////////////////////////////////////////////////////////
  // Services and end points

  public void registerEndPoint( String contextName, String contextType, RemoteCallEndPoint.Type type )
  {
    ( ( DefaultWebServer ) webService.getWebServer() ).addServlet( contextName,
        new DefaultRemoteCallEndPoint( contextName, contextType, type, this ), null, 1, "/" + contextName + "/*" );
  }

  public void registerEndPoint( String contextName, String contextType )
  {
    registerEndPoint( contextName, contextType, DEFAULT_END_POINT_TYPE );
  }

  public void unregisterEndPoint( String contextName )
  {
    ( ( DefaultWebServer ) webService.getWebServer() ).removeServlet( contextName );
  }

  /**
   * Registers the service under the name of its interface, which its Hessian clients use.
   */
  public < T > void registerService( Class< ? extends T > serviceInterface, T service )
  {
    // Keyed by the interface name, so Hessian exposes only that interface's methods; registering
    // again under the same name replaces the earlier entry.
    services.put( serviceInterface.getName(), new Object[] { service, serviceInterface } );
  }

  /**
   * Registers the service under the id; its Hessian clients call the public methods of its class.
   */
  public void registerService( String serviceId, Object service )
  {
    // Keyed by the given id with the runtime class, so every public method of that class is
    // exposed.
    services.put( serviceId, new Object[] { service, service.getClass() } );
  }

  Object[] getRegisteredService( String serviceId )
  {
    return services.get( serviceId );
  }

  public < T > T lookupService( Class< T > serviceInterface )
  {
    return lookupService( serviceInterface.getName(), serviceInterface );
  }

  /**
   * Returns the service registered on this server, else a proxy to the first other server that has
   * it.
   * 
   * @throws RemoteServiceNotRegisteredException if no server has it.
   */
  public < T > T lookupService( String id, Class< T > serviceInterface )
  {
    // A local registration wins. Other servers are then asked in the order getRemoteServers gives,
    // each with a HAS_SERVICE round trip, and the first one that has the service yields the proxy.
    if ( services.containsKey( id ) )
    {
      return lookupService( localServer, serviceInterface, id );
    }
    for ( RemoteServer server : getRemoteServers() )
    {
      try
      {
        return server.lookupService( serviceInterface, id );
      }
      catch ( RemoteServiceNotRegisteredException e )
      {
        // try the next server
      }
    }
    throw new RemoteServiceNotRegisteredException( "No server has service " + id );
  }

  < T > T lookupService( DefaultRemoteServer server, Class< T > serviceInterface, String id )
  {
    // On the local server the object itself is returned; cast throws ClassCastException if it does
    // not implement the interface.
    if ( server.isLocal() )
    {
      Object[] registered = services.get( id );
      if ( registered == null )
      {
        throw new RemoteServiceNotRegisteredException( "Service " + id + " is not registered" );
      }
      return serviceInterface.cast( registered[ 0 ] );
    }
    // The check happens before building a proxy, so a missing service is reported here rather than
    // on the first call.
    if ( !Boolean.TRUE.equals( request( server, HAS_SERVICE, id ) ) )
    {
      throw new RemoteServiceNotRegisteredException( "Service " + id + " is not registered on server " + server.getId() );
    }
    HessianProxyFactory factory = new HessianProxyFactory();
    // Overloading lets Hessian tell apart methods that share a name but take different parameters.
    factory.setOverloadEnabled( true );
    try
    {
      // The address is the server root, the end point id and the service id, matching the path the
      // end point servlet reads; new URL only checks its form.
      return serviceInterface.cast( factory.create( serviceInterface,
          new URL( server.getHttpAddress() + "/" + DEFAULT_ENDPOINT_ID + "/" + id ).toString(), serviceInterface.getClassLoader() ) );
    }
    catch ( MalformedURLException e )
    {
      throw new RemoteException( "Bad address of server " + server.getId(), e );
    }
  }
}
