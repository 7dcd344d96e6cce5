/*
 * Exception type for table synchronization failures; each of its four constructors passes its
 * message and cause, when given, straight to JdbcException.
 */
package org.torrirex.persistence.jdbc.tools;

import org.torrirex.persistence.jdbc.JdbcException;

/**
 * Runtime exception thrown by the table synchronization process.
 *
 */
@SuppressWarnings("serial")
public class TableSyncException extends JdbcException
{
  public TableSyncException()
  {
  }

  public TableSyncException( String message )
  {
    super( message );
  }

  public TableSyncException( Throwable cause )
  {
    super( cause );
  }

  public TableSyncException( String message, Throwable cause )
  {
    super( message, cause );
  }
}
