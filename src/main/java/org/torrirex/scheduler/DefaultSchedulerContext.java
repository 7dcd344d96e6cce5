package org.torrirex.scheduler;

import java.util.Map;

import org.torrirex.parameter.DefaultParameters;

/**
 * Scheduler context backed by the map of the underlying scheduler.
 */
public class DefaultSchedulerContext extends DefaultParameters implements SchedulerContext
{
  /**
   * Constructor.
   */
  public DefaultSchedulerContext( Map< String, Object > values )
  {
    super( values );
  }
}
