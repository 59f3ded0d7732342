/*
 * Abstracts building a VideoBeaconDispatcher for a context id and a set of percentage milestones.
 */
package glance.ui.sdk.handler;

import java.util.Set;

/**
 * Creates a new VideoBeaconDispatcher.
 */
public interface VideoBeaconDispatcherFactory {
    VideoBeaconDispatcher createDispatcher(String contextId, Set<Integer> milestonesPercentage);
}
