package org.torrirex.persistence.jdbc.tools;

import java.util.Collection;
import java.util.Set;

import org.torrirex.persistence.jdbc.DataSource;
import org.torrirex.persistence.jdbc.Table;

/**
 * Table synchronization service.
 *  
 */
public interface TableSync
{
  // Life-cycle
  
  /**
   * Returns the options provided for given tableSync.
   */
  public Set< TableSyncOption > getOptions();
  
  /**
   * Returns the source database.
   */
  public DataSource getSource();
  
  /**
   * Returns the target database.  
   */
  public DataSource getTarget();
    
  /**
   * Execute the synchronization job.
   */
  public void execute();

  /**
   * Asynchronously stop the synchronization job. A job is really stopped on start of the
   * following slice.
   */
  public void stop();
  /**
   * Reports a pending stop request. Because stop() only takes effect when the next slice starts,
   * this can be true while the current slice is still running.
   */
  public boolean isStopping();
  
  // Statistics

  /**
   * Returns the table synchronization statistics for every synchronized table.
   */
  public Collection<Statistic> getStatistics();
  
  /**
   * Returns the total number of deleted rows over all statistics.
   * 
   * @see #getStatistics()
   */
  public int getDeleted();
  
  /**
   * Returns the total number of inserted rows over all statistics.
   * 
   * @see #getStatistics()
   */
  public int getInserted();
  
  /**
   * Returns the total number of updated rows over all statistics.
   * 
   * @see #getStatistics()
   */
  public int getUpdated();  
  
  // Setting & Filtering
  
  /**
   * Sets the transaction mode to one of the {@link TransactionMode} options.
   */
  public void setTransactionMode( TransactionMode transactionMode );
  
  /**
   * Returns the transaction mode setting.
   */
  public TransactionMode getTransactionMode();
  
  /**
   * Sets the optional name of a table to synchronize or <tt>null</tt>
   * to sync all tables in the database schema.
   */
  public void setTableName( String tableName );
  
  /**
   * Returns the optional name of a table to be synchronized.
   */
  public String getTableName();  
  
  /**
   * Sets the name of the last table synchronized by this instance if not
   * null. Synchronization is stopped just before starting to synchronize this table.
   */
  public void setStopTable( String tableName );
  
  /**
   * Returns the name of the last table synchronized by this instance or null.
   */
  public String getStopTable();
  
  /**
   * Skip the table matching the given name if not null.
   */
  public void addSkipTable( String tableName );
  
  /**
   * Skip the tables matching the given names if not null.
   */
  public void addSkipTables( Collection< String > tableNames );
  
  /**
   * Returns the list of all tables that are going to be skipped or <tt>null</tt>
   * if there are none.
   */
  public Collection< String > getSkipTables();

  /**
   * Returns the list of all tables that have been completed or <tt>null</tt>
   * if there are none.
   */
  public Collection< String > getCompletedTables();
  
  // Inner Classes
  
  ////////////////////////////////////////////////////////////////////////////
  /**
   * Enumeration of transaction modes:<br/>
   * <li>{@link TransactionMode#SYNC}</li>
   * <li>{@link TransactionMode#TABLE}</li>
   * <li>{@link TransactionMode#SLICE}</li>
   */
  enum TransactionMode { SYNC, TABLE, SLICE }
  
  ////////////////////////////////////////////////////////////////////////////   
  /**
   * Table sync statistics obtained after a table synchronization has finished.
   */
  public interface Statistic
  {
    /**
     * Per-table counts. The TableSync totals getDeleted, getInserted and getUpdated are sums of
     * these over getStatistics().
     */
    public Table getTable();
    /**
     * Row counts of this table in the source and target data sources.
     */
    public int getSourceRowCount();
    public int getTargetRowCount();
    public int getDeleted();
    public int getInserted();
    public int getUpdated();
  }
}
