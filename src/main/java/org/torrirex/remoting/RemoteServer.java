package org.torrirex.remoting;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.rmi.Remote;

import org.torrirex.attribute.Attributes;
import org.torrirex.utilities.FileUtilities;

/**
 * Defines the contract that maintains the details of a remote
 * server instance.
 *  
 */
public interface RemoteServer
{
  /**
   * Returns an unique ID of running server instance.
   */
  public String getId();

  /**
   * Returns the instance name.
   */
  public String getDescription();

  /**
   * Returns the global attribute container for the remote instance.
   */
  public Attributes getAttributes();

  /**
   * Returns the host name of the running web server instance.
   */
  public String getHostName();

  /**
   * Returns the IP address of the running web server instance.
   */
  public InetAddress getAddress();

  /**
   * Returns the port number on the IP {@link #getAddress()} address.
   */
  public int getPort();

  /**
   * Returns the HTTP address of the running web server instance.
   */
  public String getHttpAddress();

  /**
   * Returns the RMI address of the running RMI service.
   */
  public String getRmiAddress();

  /**
   * Returns the RMI port of the running instance.
   */
  public int getRMIPort();

  /**
   * Constructs the RMI URL for given name.
   */
  public String getRMIURL( String name );

  /**
   * Returns true if this instance is the local remote server.
   */
  public boolean isLocal();

  /**
   * Finds the service that implements the specified service class on this remote instance.
   */
  public < T > T lookupService( Class< T > serviceClass );

  /**
   * Finds the service with the given id that implements the specified service class on this remote instance.
   */
  public < T > T lookupService( Class< T > serviceClass, String id );

  /**
   * Returns the remote interface for given name or <tt>null</tt> if none find to match the name.
   */
  public Remote lookupRemote( String name );

  /**
   * Returns the input stream for the specified file on this remote server.
   */
  public InputStream getFileStream( File file ) throws IOException;
  
  /**
   * Returns the files matching the pattern, type and recursive values on this remote server.
   */
  public File[] getFiles( File path, String pattern, final FileUtilities.FileType type, final boolean recursive ) throws IOException;
  
  /**
   * Returns the files matching the the file type and recursive values on this remote server.
   */
  public File[] getFiles( File path, FileUtilities.FileType type, boolean recursive ) throws IOException;
}
