package org.torrirex.remoting.io;

import java.io.Externalizable;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.Serializable;

/**
 * The class which exports the local InputStream onto the remoting service.
 * 
 */
public abstract class RemoteInputStream extends InputStream implements Serializable, Externalizable
{
  /**
   * Only field written by writeExternal. It identifies the exported stream on the remote side.
   */
  private long remoteStreamId;

  /**
   * Constructor.
   */
  protected RemoteInputStream()
  {
    // Externalizable needs a public no-arg constructor in concrete subclasses. This one leaves the
    // id at zero until readExternal sets it.
    super();
  }

  /**
   * Constructor.
   */
  protected RemoteInputStream( long remoteStreamId )
  {
    this.remoteStreamId = remoteStreamId;
  }

  /**
   * Returns the unique remoting stream id of this remote input stream.
   */
  public long getRemoteStreamId()
  {
    return remoteStreamId;
  }

  public void writeExternal( ObjectOutput out ) throws IOException
  {
    // Writes exactly one long, eight bytes. readExternal must read the same width in the same
    // order.
    out.writeLong( getRemoteStreamId() );
  }

  public void readExternal( ObjectInput in ) throws IOException, ClassNotFoundException
  {
    remoteStreamId = in.readLong();
  }
}
