/*
 * Composes CreatorWidgets in a bare ComponentActivity, supplying its state through
 * LocalCreationWidgetsData: a default TimerData and two null slots. It then idles the main looper
 * so composition runs, and collects the current progress value of every semantics node across the
 * window.
 */
package com.dorririx.vibeUi

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.selrofen.feed.allNodes
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The creator's widgets over the canvas: a player timer set shows its timer with its progress indicator. */
@RunWith(RobolectricTestRunner::class)
class CreatorWidgetsTest {
    @Test
    fun aPlayerTimerShowsItsTimerWithItsProgress() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val state = CreatorWidgetsState(mutableStateOf(TimerData()), mutableStateOf(null), mutableStateOf(null))
        activity.setContent {
            CompositionLocalProvider(LocalCreationWidgetsData provides state) { Box { CreatorWidgets() } }
        }
        shadowOf(Looper.getMainLooper()).idle()
        // mapNotNull keeps only nodes that carry ProgressBarRangeInfo, so listOf(0f) means exactly
        // one indicator, at 0 for a fresh timer.
        assertEquals(listOf(0f), allNodes(activity.window.decorView).mapNotNull { it.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo)?.current })
    }
}
