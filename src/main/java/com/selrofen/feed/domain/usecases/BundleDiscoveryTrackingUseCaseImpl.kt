/*
 * Links an analytics tracker to the feed event emitter through one shared state flow. getTracker
 * passes the flow to analytics.createTracker, and startEmitter forwards non-null values that land
 * in the flow to eventEmitter through EventCollector.
 */
package com.selrofen.feed.domain.usecases

import com.selrofen.analytics.Analytics
import com.selrofen.home.domain.FeedEventEmitter
import glance.internal.sdk.commons.analytics.EngagementTracker
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

internal class BundleDiscoveryTrackingUseCaseImpl(
    private val analytics: Analytics,
    val eventEmitter: FeedEventEmitter
) : EngagementEventSource  {

    /**
     * The flow starts out null, and filterNotNull in startEmitter skips that initial value.
     */
    private val bundleFlow: MutableStateFlow<Any?> by lazy { MutableStateFlow(null) }

    override suspend fun startEmitter() {
        // Collecting a StateFlow never completes, so this call suspends until its coroutine is
        // cancelled.
        coroutineScope {
            launch {
                bundleFlow.filterNotNull()
                    .collect(EventCollector(this@BundleDiscoveryTrackingUseCaseImpl))
            }
        }
    }

    override fun getTracker(): EngagementTracker {
        return analytics.createTracker(bundleFlow)
    }
}
