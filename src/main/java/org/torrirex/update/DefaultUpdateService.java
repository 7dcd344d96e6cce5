package org.torrirex.update;

/**
 * Default update service: the service under {@link UpdateService#ID}, which declares nothing
 * beyond its id.
 *
 */
public class DefaultUpdateService extends UpdateService {
}
