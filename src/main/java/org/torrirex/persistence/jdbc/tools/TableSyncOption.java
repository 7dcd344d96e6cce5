package org.torrirex.persistence.jdbc.tools;

/**
 * Options are held in a set by getOptions(), so each applies at most once.
 */
public enum TableSyncOption
{
  /**
   * Creates the table in the destination datasource if it doesn't already exist.
   */
  CREATE_IF_NOT_EXISTS,
    
  /**
   * Drop the table before creating the table.
   */
  DROP_IF_DIFFERENT
  ;
}
