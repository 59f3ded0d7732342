package glance.sdk.online.feed.analytics;

import kotlinx.coroutines.l0;

/**
 * Instances come from OnlineFeedComponentImpl.getFeedAnalytics, which builds a new one per call.
 */
public interface OnlineFeedAnalytics {
    l0 getScope();
}
