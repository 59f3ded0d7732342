package com.selrofen.feed

import com.selrofen.storedAnalyticsEvents
import com.selrofen.AppStartTest
import com.selrofen.feed.di.koinScopes.FeedFragmentScope
import com.selrofen.feed.domain.analytics.emitter.ActionBarImpressionEventEmitter
import com.selrofen.feed.domain.analytics.emitter.EngagementEmitter
import com.selrofen.waitFor
import glance.sdk.GlanceController
import glance.sdk.GlanceSdkRegistry
import glance.sdk.analytics.eventbus.events.engagement.SwipeScreenEvent
import glance.sdk.analytics.eventbus.events.widget.ActionWidgetEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The feed scope's emitters log their events into the SDK's analytics store (glance_analytics.db) with their
 * fields as extras; an online-feed sub-session's event stays out of it (the REST transport leaves those to the feed).
 * Own sandbox: this app's start is the SDK start. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.selrofen.feed.d9"])
class FeedAnalyticsTest : AppStartTest() {
    private fun stored(): List<Pair<String, String>> =
        storedAnalyticsEvents().filter { it.first == "swipe_screen" || it.first == ActionWidgetEvent.EVENT_NAME }

    @Test
    fun feedEventsReachTheAnalyticsStore() {
        // The SDK start registers Koin before it has loaded every module: wait for the feed module's emitters.
        val scope = waitFor {
            GlobalContext.getOrNull()?.getOrNull<FeedFragmentScope>()?.scope
                ?.takeIf { GlanceSdkRegistry.isInitialized() && runCatching { it.get<EngagementEmitter>(); it.get<ActionBarImpressionEventEmitter>() }.isSuccess }
        }
        (GlanceSdkRegistry.getGlanceSdk() as GlanceController).acceptEula()

        val actionBar = scope.get<ActionBarImpressionEventEmitter>()
        actionBar.logEvent(ActionWidgetEvent(eventType = "impression", widgetId = "w-online", sessionMode = "ONLINE_FEED"))
        actionBar.logEvent(ActionWidgetEvent(eventType = "impression", widgetId = "w-1", sessionMode = "HIGHLIGHTS"))
        scope.get<EngagementEmitter>().logEvent(SwipeScreenEvent("swipe_up", "g-101", 7L, "imp-1", "u-1", "d-1", "IN", "en"))

        val rows = waitFor { stored().takeIf { it.size == 2 } }
        val swipe = rows.single { it.first == "swipe_screen" }.second
        assert("\"glanceId\":\"g-101\"" in swipe && "\"action\":\"swipe_up\"" in swipe) { swipe }
        assert("\"widgetId\":\"w-1\"" in rows.single { it.first == ActionWidgetEvent.EVENT_NAME }.second) { rows.toString() }
        assertEquals(2, stored().size)
    }
}
