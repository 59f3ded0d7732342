/*
 * Contract with one member: a getter for the CoroutineScope that implementations expose.
 */
package glance.sdk.online.feed.analytics;

import kotlinx.coroutines.CoroutineScope;

public interface OnlineFeedAnalytics {
    CoroutineScope getScope();
}
