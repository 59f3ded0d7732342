package com.dorririx.vibeUi

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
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
        val nodes = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { nodes += n; n.children.forEach(::walk) }
        fun find(v: View) {
            if (v is ViewRootForTest) walk(v.semanticsOwner.unmergedRootSemanticsNode)
            if (v is ViewGroup) (0 until v.childCount).forEach { find(v.getChildAt(it)) }
        }
        find(activity.window.decorView)
        assertEquals(listOf(0f), nodes.mapNotNull { it.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo)?.current })
    }
}
