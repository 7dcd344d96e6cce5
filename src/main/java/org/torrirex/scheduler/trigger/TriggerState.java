package org.torrirex.scheduler.trigger;

/**
 * States of a trigger.
 * 
 */
public enum TriggerState
{
  /** The trigger does not exist. */
  NONE,
  /** The trigger fires as planned. */
  NORMAL,
  /** The trigger is paused. */
  PAUSED,
  /** The trigger will not fire again. */
  COMPLETE,
  /** The trigger failed. */
  ERROR,
  /** The trigger waits for its job to finish. */
  BLOCKED
}
