package com.dorririx.vibeUi.activityBoard

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import com.dorririx.vibeUi.StickyEntry
import com.dorririx.vibeUi.VibeTapGestureUtil
import com.dorririx.vibeUi.sticky.data.StickyItem
import com.dorririx.vibeUi.sticky.data.StickyPlacement
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The activity board: the lazy board composes only the stickies that its scale and offset put inside it; a tap finds the sticky under it. */
@RunWith(RobolectricTestRunner::class)
class ActivityBoardLazyLayoutTest {
    private val near = StickyItem("near", StickyPlacement(300f, 300f))
    private val far = StickyItem("far", StickyPlacement(5000f, 300f))
    private val unplaced = StickyItem("unplaced", StickyPlacement(null, 300f))

    private fun composedOn(state: ActivityBoardState): Set<String> {
        val composed = mutableSetOf<String>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            ActivityBoardLazyLayout(Modifier.fillMaxSize(), state) {
                addItems({ item -> SideEffect { composed += item.id } }, listOf(near, far, unplaced))
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        return composed
    }

    @Test
    fun boardComposesTheStickiesInsideItsBoundsAtItsScale() {
        assertEquals(setOf("near"), composedOn(ActivityBoardState(1000, 1000)))
        // Zoomed to 3x about the board's centre, the near sticky moves off the board's left edge.
        val zoomed = ActivityBoardState(1000, 1000).apply { scaleState.value = ActivityBoardScale(3f) }
        assertEquals(emptySet<String>(), composedOn(zoomed))
    }

    @Test
    fun tapFindsTheStickyUnderItAtTheBoardsZoom() {
        val util = VibeTapGestureUtil()
        util.stickyCoordinates["near"] = StickyEntry(near, Rect(100f, 350f, 200f, 450f))
        val state = ActivityBoardState(200, 400)
        // At 1x the board's origin is (-100, -306): the sticky spans x 0..100, y 44..144 in tap space,
        // where a tap at (150, 200) lands on (50, 106).
        assertEquals(near, util.findStickyAt(Offset(150f, 200f), state))
        assertNull(util.findStickyAt(Offset(250f, 200f), state))
    }
}
