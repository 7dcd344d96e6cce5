package org.torrirex.remoting.io;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.OutputStream;
import java.io.Serializable;

/**
 * The class which exports the local OutputStream onto the remoting service; the twin of
 * {@link RemoteInputStream}.
 * 
 */
public abstract class RemoteOutputStream extends OutputStream implements Serializable, Externalizable
{
  /**
   * Identifies the exported stream on the remote side.
   */
  private long remoteStreamId;

  /**
   * Constructor.
   */
  protected RemoteOutputStream()
  {
    super();
  }

  /**
   * Constructor.
   */
  protected RemoteOutputStream( long remoteStreamId )
  {
    this.remoteStreamId = remoteStreamId;
  }

  /**
   * Returns the unique remoting stream id of this remote output stream.
   */
  public long getRemoteStreamId()
  {
    return remoteStreamId;
  }

  public void writeExternal( ObjectOutput out ) throws IOException
  {
    out.writeLong( getRemoteStreamId() );
  }

  public void readExternal( ObjectInput in ) throws IOException, ClassNotFoundException
  {
    remoteStreamId = in.readLong();
  }
}
