package org.torrirex.remoting.io;

/**
 * Declares no members and does not extend OutputStream.
 */
public class RemoteOutputStream
{
}
