package com.dorririx.platform.presentation.compose.pages.replay

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import com.dorririx.platform.feed.presentation.viewmodel.LiveSharedViewModel
import com.dorririx.platform.live.page.data.dataclass.ReplayVideoQualityModel
import com.selrofen.feed.allNodes
import com.selrofen.feed.texts
import com.selrofen.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The replay's video quality page as its sheet shows it (the recorded live view hands the player's qualities, the
 * page's shared view model and a close callback; that sheet and the live page are not built): it lists the
 * qualities, and a tap on another quality hands it to the page's player and closes; a tap on the playing one does nothing.
 */
@RunWith(RobolectricTestRunner::class)
class VideoQualityMainPageTest {
    @Test
    fun aTappedQualityReachesThePlayerAndTheSheetCloses() {
        val qualities = listOf(
            ReplayVideoQualityModel("AUTO", "", "auto", true, 2_000_000, 0, "1280 x 720"),
            ReplayVideoQualityModel("HD", "720P", "hd", false, 2_000_000, 1, "1280 x 720"),
            ReplayVideoQualityModel("SD", "480P", "sd", false, 800_000, 2, "854 x 480")
        )
        val shared = LiveSharedViewModel()
        val picked = mutableListOf<ReplayVideoQualityModel?>()
        shared.selectedTrack.observeForever { picked += it }
        var closed = 0
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            CompositionLocalProvider(
                LocalLiveSharedViewModel provides shared,
                LocalItemClickCallback provides { closed++ },
                LocalVideoQualityViewModel provides qualities
            ) { VideoQualityMainPage() }
        }
        val root = activity.window.decorView
        waitFor { "SD" in texts(root) }
        assertEquals(listOf("Video Quality", "AUTO", "", "HD", "720P", "SD", "480P"), texts(root))

        val rows = allNodes(root).mapNotNull { it.config.getOrNull(SemanticsActions.OnClick)?.action }
        assertEquals(3, rows.size)
        rows[0]()
        assertTrue(picked.filterNotNull().isEmpty())
        assertEquals(0, closed)
        rows[1]()
        assertEquals(listOf("hd"), picked.filterNotNull().map { it.mappingKey })
        assertEquals(null, shared.selectedTrack.value)
        assertEquals(1, closed)
    }
}
