package org.torrirex.scheduler;

import org.torrirex.scheduler.trigger.Trigger;

/**
 * <p>
 * A limited-access facade of the scheduler, given to the job stores used by
 * the scheduler so that they may inform it of events, such as triggers misfiring.
 * </p>
 */
public interface SchedulerSignaler {

    /**
     * Called by job stores to report a misfired trigger to the scheduler.
     */
    public void notifyTriggerListenersMisfired(Trigger trigger);
}
