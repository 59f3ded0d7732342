/*
 * Renders the slider activity board in a box scope, wiring its zoom callback to delayed zoom
 * analytics and its tap callback to stopping the player and logging a tap. Zoom reporting shares
 * the fragment's job and the logger's previousZoom field, where -1 means no zoom burst is pending.
 * The playing flag passed to the board is collected from the player flow as Compose state.
 */
package com.dorririx.vibeUi.presentation

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.lifecycleScope
import com.dorririx.composableRepository.EngagementScope
import com.dorririx.composableRepository.ImpressionScope
import com.dorririx.lib_vibe_common_api.ZoomLevel
import com.dorririx.vibeUi.activityBoard.ActivityBoardState
import com.dorririx.vibeUi.activityBoard.SliderActivityBoard
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class ActivityBoardSliderContent(
    private val boxScope: BoxScope,
    private val lazyLayoutState: ActivityBoardState,
    private val scaleState: State<ZoomLevel>,
    private val isActivityBoardTap: MutableState<Boolean>,
    private val fragment: VibeFragment,
    private val dirty: Int,
    private val dirty1: Int,
    private val zoomScope: EngagementScope
) : Function3<ImpressionScope, Composer, Int, Unit> {
    override fun invoke(
        p1: ImpressionScope,
        p2: Composer,
        p3: Int
    ) {
        SliderActivityBoard(
            boxScope,
            lazyLayoutState,
            scaleState,
            isActivityBoardTap.value,
            { zoomValue, newZoomLevel ->
                if (fragment.analyticsLogger.previousZoom == -1f)
                    // The first zoom change of a burst stores its starting value; later changes
                    // leave it, so the report spans the whole burst.
                    fragment.analyticsLogger.previousZoom = zoomValue
                // Only the last zoom change within 500 ms gets reported
                fragment.job?.cancel()
                fragment.job =
                    fragment.lifecycleScope.launch(Dispatchers.Default) {
                        delay(500L)
                        fragment.analyticsLogger.trackZoomGesture(
                            zoomScope,
                            fragment.analyticsLogger.previousZoom,
                            newZoomLevel,
                            fragment.visibleHeight.value.toString(),
                            fragment.gestureUtil.currentGesture().toString()
                        )
                        // Resetting to -1 after reporting lets the next burst capture a fresh
                        // starting zoom.
                        fragment.analyticsLogger.previousZoom = -1f
                    }
            },
            fragment.viewModel.vibeController()?.player()?.flow()
                ?.collectAsState(initial = false)?.value
                ?.run {
                    // True only when the player flow emits true and the session config is enabled;
                    // a missing controller, player or flow gives false.
                    this && fragment.viewModel.sessionConfig().isEnabled()
                } ?: false,
            {
                // A tap stops the player, if there is one, before logging the tap against the
                // impression scope.
                fragment.viewModel.vibeController()?.player()?.stop()
                fragment.analyticsLogger.trackActivityBoardTap(p1)
            },
            p2,
            0 or ((dirty and 14) or (384) or (112 and (dirty1 shr 3))),
            0
        )
    }
}
