/*
 * Reads a stream exported by another server. Each read sends a STREAM_READ request, with the
 * stream id and the number of bytes wanted, through DefaultRemoteOutputStream.request, and close
 * sends STREAM_CLOSE. The server id is externalized along with the stream id, so a deserialized
 * copy still knows which server to ask.
 */
package org.torrirex.remoting.io;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import org.torrirex.remoting.DefaultRemoteService;

/**
 * Remote input stream: each read asks the server that exported the stream for its next bytes.
 * 
 */
@SuppressWarnings( "serial" )
public class DefaultRemoteInputStream extends RemoteInputStream
{

  private String serverId;

  /**
   * Constructor for deserialization.
   */
  public DefaultRemoteInputStream()
  {
    super();
  }

  /**
   * Constructor.
   */
  public DefaultRemoteInputStream( long remoteStreamId, String serverId )
  {
    super( remoteStreamId );
    this.serverId = serverId;
  }

  @Override
  public int read() throws IOException
  {
    byte[] one = new byte[ 1 ];
    // The one-byte read goes through the array read. The mask turns a signed byte such as 0xFF
    // (-1) into 255, so -1 comes back only at end of stream.
    return read( one, 0, 1 ) < 0 ? -1 : one[ 0 ] & 0xFF;
  }

  @Override
  public int read( byte[] buffer, int offset, int length ) throws IOException
  {
    if ( length == 0 )
    {
      return 0;
    }
    // A null reply means end of stream. Otherwise the reply can hold fewer bytes than were asked
    // for.
    byte[] bytes = ( byte[] ) DefaultRemoteOutputStream.request( serverId, DefaultRemoteService.STREAM_READ, getRemoteStreamId(), length );
    if ( bytes == null )
    {
      return -1;
    }
    // The reply's own length is what gets copied and returned, e.g. 3 when 10 bytes were asked for
    // and 3 came back.
    System.arraycopy( bytes, 0, buffer, offset, bytes.length );
    return bytes.length;
  }

  @Override
  public void close() throws IOException
  {
    DefaultRemoteOutputStream.request( serverId, DefaultRemoteService.STREAM_CLOSE, getRemoteStreamId() );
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
    // The fields are read back in the order writeExternal wrote them: the superclass fields first,
    // then the server id.
    super.readExternal( in );
    serverId = in.readUTF();
  }
}
