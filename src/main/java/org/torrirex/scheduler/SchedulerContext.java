package org.torrirex.scheduler;

import org.torrirex.parameter.Parameters;

/**
 * Serves as the 'context' that's given to <code>Scheduler</code> instances, to store
 * 'state' in applications.
 * 
 */
public interface SchedulerContext extends Parameters
{
}
