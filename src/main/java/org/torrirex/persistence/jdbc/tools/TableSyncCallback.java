/*
 * Receives table synchronization progress: start and end of the whole run, start and end of each
 * table, and per-slice row counts.
 */
package org.torrirex.persistence.jdbc.tools;

public interface TableSyncCallback
{
  public void start( int tableCount );
  public void end();
  
  public void startTable( String tableName, int numberOfRows );
  public void endTable( String tableName );
  
  public void progressSlice( String tableName, int numberOfProcessedRecords );
}
