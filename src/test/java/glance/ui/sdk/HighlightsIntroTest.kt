/*
 * Drives the UI SDK's activity resolver as a host app would, then the intro screen by hand,
 * checking each hop. It goes from the resolver to the intro, and from the intro's click to the
 * feed. It also checks the onboarding flag and that the intro finishes.
 */
package glance.ui.sdk

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import com.selrofen.AppStartTest
import com.selrofen.waitFor
import glance.ui.sdk.bubbles.views.BubblesActivity
import glance.ui.sdk.bubbles.views.intro.HighlightsIntroActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The UI SDK graph built at SDK start: its resolver shows the highlights intro once, then the feed.
 * Own sandbox (instrumentedPackages differ): the SDK's statics start empty, so this app's start is the SDK start.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["glance.ui.sdk.intro"])
class HighlightsIntroTest : AppStartTest() {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun introOnceThenFeed() {
        // The injector exists only once the SDK has started, so the test waits for it instead of
        // reading it once.
        val injector = waitFor { SdkInjector.injector }
        injector.getActivityResolver().launch(app, Bundle().apply { putString("imageId", "g1") }, null)
        // The resolver starts activities from the application, so its intent is read off the
        // application's shadow.
        val intro = shadowOf(app).nextStartedActivity
        assertEquals(HighlightsIntroActivity::class.java.name, intro.component!!.className)

        // The intro is built from the started intent itself, so the image id it carries reaches
        // the intro.
        val activity = Robolectric.buildActivity(HighlightsIntroActivity::class.java, intro).setup().get()
        // The content frame's first child is the root of the intro's layout, and clicking it moves
        // on to the feed.
        activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0).performClick()
        // This hop is started by the intro activity, so it is read off that activity's shadow, not
        // the application's.
        val feed = shadowOf(activity).nextStartedActivity
        assertEquals(BubblesActivity::class.java.name, feed.component!!.className)
        assertEquals("g1", feed.getStringExtra("imageId"))
        assertTrue(feed.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        assertTrue(injector.getConfigValues().isHighlightsOnboardingDone())
        assertTrue(activity.isFinishing)
    }
}
