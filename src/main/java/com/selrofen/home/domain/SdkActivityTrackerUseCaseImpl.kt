/*
 * Combines an SDK activity tracker, two event streams and an analytics provider behind the
 * FeedUseCase interface. Lifecycle, enable, source and session-id calls are passed straight to
 * tracker, while observeEventFlow collects SDK session events and ad analytics events in parallel
 * and hands each to eventHandler. Analytics session state is read from analyticsProvider instead.
 */
package com.selrofen.home.domain

import com.selrofen.analytics.sdkActivity.ActivitySessionTracker
import glance.internal.sdk.commons.analytics.AnalyticsProvider
import glance.internal.sdk.commons.analytics.AnalyticsSession
import glance.mobile.ads.analytics.AdAnalyticsTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import org.koin.core.scope.Scope

// to track sdk events and eventually process them
class SdkActivityTrackerUseCaseImpl(
    private val scope: Scope,
    private val eventHandler: SdkActivityEventHandler,
    private val analyticsSource: AdAnalyticsTracker,
    private val tracker: SdkActivityTracker,
    private val analyticsProvider: AnalyticsProvider
) : FeedUseCase {
    /**
     * Resolved from the Koin scope on first use, so the scope must be able to supply an
     * ActivitySessionTracker by the time observeEventFlow or getEventStream first runs.
     */
    private val eventStream: ActivitySessionTracker by lazy { scope.get() }

    override fun start() {
        tracker.start()
    }

    override fun stop() {
        tracker.stop()
    }

    override fun setEnabled(enabled: Boolean) {
        tracker.setEnabled(enabled)
    }

    override suspend fun observeEventFlow() {

        // coroutineScope makes this call suspend until both collectors finish, and cancelling the
        // caller cancels both of them.
        coroutineScope {
            launch {
                eventStream.events()
                    .filterNotNull()
                    .collect { event ->
                        CoroutineScope(coroutineContext).launch {
                            eventHandler.handleSdkEvent(event)
                        }
                    }
            }

            launch {
                // Same pattern as above, but ad analytics events go to handleAnalyticsEvent.
                analyticsSource.events()
                    .filterNotNull()
                    .collect { event ->
                        CoroutineScope(coroutineContext).launch {
                            eventHandler.handleAnalyticsEvent(event)
                        }
                    }
            }
        }
    }

    override fun setSource(source: String) {
        tracker.setSource(source)
    }

    override fun getEventStream(): ActivitySessionTracker {
        return eventStream
    }

    override fun getSessionId(): String {
        return tracker.getSessionId()
    }

    override fun getAnalyticsState(): AnalyticsSession {
        return analyticsProvider.getSession()
    }

    override fun getSource(): String {
        return tracker.getSource()
    }

}
