package org.torrirex.scheduler;

/**
 * A group of jobs or triggers, named by its id.
 */
public class DefaultGroup implements Group
{
  private final String id;

  /**
   * Constructor.
   */
  public DefaultGroup( String id )
  {
    this.id = id;
  }

  public String getId()
  {
    return id;
  }

  /**
   * Returns the id, which names the group.
   */
  public String getName()
  {
    return id;
  }

  /**
   * Returns <tt>null</tt>: groups have no description.
   */
  public String getDescription()
  {
    return null;
  }
}
