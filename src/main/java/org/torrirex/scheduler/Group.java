package org.torrirex.scheduler;

/**
 * Only getId() is unique. Name and description are optional.
 */
public interface Group
{
  /**
   * Returns the unique identity of this group.
   */
  public String getId();
  
  /**
   * Returns the optional descriptive name of this group.
   */
  public String getName();
  
  /**
   * Returns the optional description of this group of triggers.
   */
  public String getDescription();  
}
