/*
 * Checks that the feed's video glance becomes a platform VideoView once the list reaches it. The
 * test first confirms that no VideoView exists while the top of the feed shows. It then scrolls to
 * indices 2 through 5 on every frame round until the clip's title appears. Robolectric's
 * ShadowVideoView reports the URI the view was given and its playback state.
 */
package com.selrofen.feed

import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.VideoView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import com.selrofen.AppStartTest
import com.selrofen.home.presentation.activity.GlHomeActivity
import com.selrofen.waitFor
import glance.backend.BackendStandIn
import glance.sdk.GlanceSdkRegistry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowVideoView

/** The online feed's native video glance is a video item of the home feed (the first commit's FsVideoWidget): it plays
 * the glance's video from its url, its title over it. Own sandbox. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.selrofen.feed.feedvideoitem"])
class FeedVideoItemTest : AppStartTest() {
    @Test
    fun theVideoGlancePlaysItsVideo() {
        Settings.System.putInt(RuntimeEnvironment.getApplication().contentResolver, "oplus_customize_pictorial_enable_play", 1)
        waitFor { GlanceSdkRegistry.isInitialized() && GlanceSdkRegistry.getGlanceSdk().isGlanceEnabled() }
        val home = Robolectric.buildActivity(GlHomeActivity::class.java).setup().get()
        frames(home) { "Morning headlines" in texts(home.window.decorView) }
        // An empty list here shows that the scroll creates the video view, not the launch.
        assertEquals(emptyList<VideoView>(), videoViews(home.window.decorView))

        // The sixth item (the list pages on as it scrolls) is the video glance.
        frames(home) { (2..5).forEach { runCatching { scrollTo(home, it) } }; "Clip of the day" in texts(home.window.decorView) }
        // The loop above swallows any scroll failure and retries every index on each round;
        // single() then requires exactly one VideoView in the tree.
        val video = shadowOf(videoViews(home.window.decorView).single())
        // The value returned by BackendStandIn.start() is the prefix the expected URI is built
        // from.
        assertEquals(BackendStandIn.start() + "video/g-107.mp4", video.videoURIString)
        // START means start() was called on the view, so the video is playing and not only loaded.
        assertEquals(ShadowVideoView.START, video.currentVideoState)
    }

    /**
     * Collects VideoViews depth first, in child order, across the whole view tree.
     */
    private fun videoViews(v: View): List<VideoView> =
        (if (v is VideoView) listOf(v) else emptyList()) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { videoViews(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Uses the first node that exposes ScrollToIndex; first throws if there is none, and the
     * caller's runCatching absorbs that.
     */
    private fun scrollTo(home: GlHomeActivity, index: Int) {
        allNodes(home.window.decorView).first { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }
            .config[SemanticsActions.ScrollToIndex].action!!(index)
    }
}
