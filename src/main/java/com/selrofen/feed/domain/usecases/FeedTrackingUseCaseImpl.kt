/*
 * Routes analytics events from several trackers to their sinks and hands out analytics helpers
 * that write into one shared in-memory flow. startEmitter runs three collectors in one coroutine
 * scope. One merges the shared flow with the feed and feed-event streams into the home event sink.
 * The other two pass engagement and content events to their emitters. The online-feed batch
 * threshold is read from the store once and then kept in memory.
 */
package com.selrofen.feed.domain.usecases

import com.selrofen.analytics.AnalyticsTracker
import com.selrofen.feed.domain.analytics.emitter.ContentEventEmitter
import com.selrofen.feed.domain.analytics.emitter.EngagementEmitter
import com.selrofen.feed.domain.analytics.onlineFeed.OnlineFeedAnalyticsProvider
import com.selrofen.feed.domain.analytics.provider.SessionProvider
import com.selrofen.feed.domain.tracker.ContentEventTracker
import com.selrofen.feed.domain.tracker.EngagementEventTracker
import com.selrofen.feed.domain.tracker.FeedEventTracker
import com.selrofen.feed.domain.tracker.FeedTracker
import com.selrofen.home.domain.HomeEventSink
import glance.appinstall.feed.analytics.AppInstallFeedAnalytics
import glance.internal.sdk.commons.analytics.AnalyticsEventLogger
import glance.internal.sdk.commons.util.StoreAdapter

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch

class FeedTrackingUseCaseImpl(
  private val storeAdapter: StoreAdapter,
  private val analyticsTracker: AnalyticsTracker,
  private val feedTracker: FeedTracker,
  private val homeEventSink: HomeEventSink,
  private val onlineFeedAnalyticsProvider: OnlineFeedAnalyticsProvider,
  private val engagementEventTracker: EngagementEventTracker,
  private val engagementEmitter: EngagementEmitter,
  private val contentEventTracker: ContentEventTracker,
  private val contentEventEmitter: ContentEventEmitter,
  private val sessionProvider: SessionProvider,
  private val feedEventTracker: FeedEventTracker
) : FeedTrackingUseCase {

  // Shared flow the analytics helpers write into; merged into the home event stream.
  private val analyticsFlow by lazy { MutableSharedFlow<Any?>() }

  /**
   * Does not return until all three child collections finish, because coroutineScope waits for its
   * children, and a failure in one child cancels its siblings.
   */
  override suspend fun startEmitter() {
    coroutineScope {
      launch {
        // Events from the three sources interleave in arrival order, and nulls are dropped only
        // after the merge.
        merge(
          analyticsFlow,
          feedTracker.trackedEvents(),
          feedEventTracker.feedEvents()
        ).filterNotNull().collect { event ->
          homeEventSink.send(event)
        }
      }
      launch {
        engagementEventTracker.engagementEvents().filterNotNull().collect {
          engagementEmitter.emitEngagement(it)
        }
      }
      launch {
        contentEventTracker.contentEvents().filterNotNull().collect {
          contentEventEmitter.emitContentEvent(it)
        }
      }
    }
  }

  /**
   * Each read builds a new helper bound to analyticsFlow. With no replay, anything it emits before
   * startEmitter is collecting has no subscriber and is lost.
   */
  override val appInstallFeedAnalytics: AppInstallFeedAnalytics
    get() = analyticsTracker.createAppInstallFeedAnalytics(analyticsFlow)

  override val engagementTracker: EngagementEventTracker
    get() = engagementEventTracker

  override val analyticsEventLogger: AnalyticsEventLogger
    get() = analyticsTracker.createEventLogger(analyticsFlow)

  override suspend fun emitOnlineFeedAnalyticsEvents(sessionId: String) {
    onlineFeedAnalyticsProvider.emitter().emitEvents(eventBatchThreshold(), sessionId)
  }

  override val sessionId: String
    get() = sessionProvider.sessionId

  // Read from the feature store once, then served from memory.
  private var cachedEventBatchThreshold: Int? = null

  /**
   * The first call reads the store and caches the result. If the store yields 20, every later call
   * returns 20 without reading the store again.
   */
  private suspend fun eventBatchThreshold(): Int = when (cachedEventBatchThreshold) {
    null -> storeAdapter.read {
      feedOnlineEventBatchThreshold.value
    }.also { cachedEventBatchThreshold = it }

    else -> cachedEventBatchThreshold!!
  }
}
