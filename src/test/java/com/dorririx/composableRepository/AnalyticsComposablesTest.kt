/*
 * Hosts composables in a Robolectric ComponentActivity and hands them an AnalyticsManager through
 * a composition local. The manager records whatever reaches track in a list and drops both
 * logEvent calls. Each test changes mutable state or drives the activity lifecycle, then idles the
 * main looper so that recomposition and lifecycle callbacks run. It then checks how many events
 * were recorded and their fields.
 */
package com.dorririx.composableRepository

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import com.dorririx.analytics_api.data.events.AnalyticsEvent as SessionAnalyticsEvent
import com.dorririx.analytics_api.abstractions.AnalyticsManager
import com.dorririx.analytics_api.data.events.BaseEvent
import com.dorririx.analytics_api.data.events.CustomEvent
import com.dorririx.analytics_api.data.events.ImpressionEvent
import com.dorririx.core.analytics.AnalyticsEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The vibes canvas's analytics: an impression is logged once its content triggers it, with the content's and the
 * composition's params; a session is logged once, when its screen stops.
 */
@RunWith(RobolectricTestRunner::class)
class AnalyticsComposablesTest {
    /**
     * JUnit 4 builds a new instance per test method, so each test starts with an empty list.
     */
    private val tracked = mutableListOf<BaseEvent>()
    /**
     * Only track records; events sent through either logEvent overload are ignored, so the
     * assertions cover tracked events alone.
     */
    private val manager = object : AnalyticsManager {
        override fun logEvent(event: AnalyticsEvent) {}
        override fun logEvent(event: CustomEvent) {}
        override fun track(event: BaseEvent) {
            tracked += event
        }
    }

    @Test
    fun impressionIsLoggedOnceAfterItsContentTriggersIt() {
        // trigger gates the call to triggerImpression inside the content; recompose is read there
        // only so the content can be forced to run again.
        val trigger = mutableStateOf(false)
        val recompose = mutableStateOf(0)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            CompositionLocalProvider(
                localAnalyticsComposition provides manager,
                localAnalyticsExternalParams provides mapOf("entry_source" to "feed", "zoom" to "1x"),
            ) {
                TrackImpressionEvent("Vibes", "reaction_nudge", "session-1", "activity_board") {
                    // Reading this state subscribes the content to it, so setting it to 1 later
                    // re-runs the block while trigger is still true and triggerImpression is
                    // called a second time.
                    recompose.value
                    addExternalParam("zoom", "2x")
                    addExternalParam("sticky", "s-7")
                    if (trigger.value) triggerImpression()
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        // Composition alone, with trigger false, tracks nothing.
        assertEquals(0, tracked.size)

        trigger.value = true
        shadowOf(Looper.getMainLooper()).idle()
        recompose.value = 1
        shadowOf(Looper.getMainLooper()).idle()

        // Still one event after the forced recomposition, so the second triggerImpression call
        // logged nothing more.
        assertEquals(1, tracked.size)
        // Traced on the params: zoom is 2x from the content but 1x from the composition, and 1x is
        // kept; sticky comes only from the content, entry_source only from the composition.
        val event = tracked.single() as ImpressionEvent
        assertEquals("impression", event.eventType)
        assertEquals("Vibes", event.eventAction)
        assertEquals("reaction_nudge", event.eventCategory)
        assertEquals("activity_board", event.eventSubCategory)
        assertEquals("session-1", event.trainingWorkspaceId)
        // The composition's params are merged last and win over the content's.
        assertEquals(mapOf("zoom" to "1x", "sticky" to "s-7", "entry_source" to "feed"), event.params)
    }

    @Test
    fun sessionIsLoggedOnceWhenItsScreenStops() {
        // The controller is kept, not just the activity, so the test can drive pause, stop and
        // destroy itself.
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent {
            CompositionLocalProvider(localAnalyticsComposition provides manager) {
                TrackSessionEvent("Vibes", "session", "session-1", "feed") {
                    it.addParam("zoom_perc", "200")
                    // The exit source is set on the session's state inside the block and comes
                    // back as the event's exitSource.
                    it.state.exitSource = "device_back"
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        // Starting and resuming the screen tracks nothing.
        assertEquals(0, tracked.size)

        // Stopping is what logs the session; destroy runs afterwards and single() shows it adds no
        // second event.
        controller.pause().stop()
        shadowOf(Looper.getMainLooper()).idle()
        controller.destroy()
        shadowOf(Looper.getMainLooper()).idle()

        val event = tracked.single() as SessionAnalyticsEvent
        assertEquals("session", event.eventType)
        assertEquals("Vibes", event.eventAction)
        assertEquals("device_back", event.exitSource)
        assertEquals("200", event.params?.get("zoom_perc"))
        // entry_ts is not set by the block, so the session tracking adds it as a positive time
        // value; the duration must not be negative.
        assertTrue(event.params!!.getValue("entry_ts")!!.toLong() > 0)
        assertTrue(event.duration!! >= 0)
    }
}
