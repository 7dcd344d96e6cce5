package org.torrirex.remoting.io;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Arrays;

import org.torrirex.remoting.DefaultRemoteService;
import org.torrirex.remoting.RemoteException;

/**
 * Remote output stream: each write sends the bytes to the server that exported the stream.
 * 
 */
@SuppressWarnings( "serial" )
public class DefaultRemoteOutputStream extends RemoteOutputStream
{

  private String serverId;

  /**
   * Constructor for deserialization.
   */
  public DefaultRemoteOutputStream()
  {
    super();
  }

  /**
   * Constructor.
   */
  public DefaultRemoteOutputStream( long remoteStreamId, String serverId )
  {
    super( remoteStreamId );
    this.serverId = serverId;
  }

  @Override
  public void write( int b ) throws IOException
  {
    write( new byte[] { ( byte ) b }, 0, 1 );
  }

  @Override
  public void write( byte[] buffer, int offset, int length ) throws IOException
  {
    request( serverId, DefaultRemoteService.STREAM_WRITE, getRemoteStreamId(), Arrays.copyOfRange( buffer, offset, offset + length ) );
  }

  @Override
  public void close() throws IOException
  {
    request( serverId, DefaultRemoteService.STREAM_CLOSE, getRemoteStreamId() );
  }

  /**
   * Sends a stream request to the exporting server; a failure of the stream there comes back as
   * an IOException.
   */
  static Object request( String serverId, Object... request ) throws IOException
  {
    try
    {
      return DefaultRemoteService.streamRequest( serverId, request );
    }
    catch ( RemoteException e )
    {
      throw new IOException( e.getMessage(), e.getCause() );
    }
  }

  @Override
  public void writeExternal( ObjectOutput out ) throws IOException
  {
    super.writeExternal( out );
    out.writeUTF( serverId );
  }

  @Override
  public void readExternal( ObjectInput in ) throws IOException, ClassNotFoundException
  {
    super.readExternal( in );
    serverId = in.readUTF();
  }
}
