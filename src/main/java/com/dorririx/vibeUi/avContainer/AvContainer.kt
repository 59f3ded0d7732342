/*
 * Builds AvContainerData from the first view in the list whose requirement is AVVibeView. The
 * result carries a composable that renders that view through StickyVibeView, its audio flag, a
 * start/stop toggle, the player timer flow, the aspect ratio and the scale type. A null list or a
 * list with no AV view gives a fallback with no composable, no audio, a null toggle, a flow
 * holding null, ratio 0.5625f and BEST_FIT.
 */
package com.dorririx.vibeUi.avContainer

import androidx.compose.runtime.Composable
import com.dorririx.lib_vibe_common_api.abstraction.ViewScaleType
import com.dorririx.lib_vibe_common_api.abstraction.VibeView
import com.dorririx.lib_vibe_common_api.data.VibeViewRequirement
import com.dorririx.vibeUi.AvContainerData
import com.dorririx.vibeUi.VibeCanvasShapeProvider
import com.dorririx.vibeUi.sticky.view.StickyVibeView
import kotlinx.coroutines.flow.MutableStateFlow

fun getAvContainerData(
    list: List<VibeView>?,
    shapeProvider: VibeCanvasShapeProvider
): AvContainerData {
    return if (list != null) {
        // The filter keeps every match, but only index 0 is used below, so any later AV views are
        // ignored.
        val avVibeView = list.filter { it.getViewConfig().getViewRequirement() is VibeViewRequirement.AVVibeView }
        if (avVibeView.isNotEmpty()) {
            // Get AspectRatio and ViewFlow
            val avRequirement = avVibeView[0].getViewConfig().getViewRequirement() as VibeViewRequirement.AVVibeView
            val aspectRatio = avVibeView[0].getViewConfig().getAspectRatio()
            val playerTimerFlow = avRequirement.playerTimerFlow

            // Get AudioFlow
            val audioFlow = avVibeView[0].getViewConfig().getViewRequirement() as VibeViewRequirement.AVVibeView
            var hasAudioFlag = audioFlow.hasAudio
            // Captures avVibeView[0], so passing true calls start on that view and false calls
            // stop on it.
            val onPlayerStateToggle: (Boolean) -> Unit = { shouldPlay ->
                if (shouldPlay) avVibeView[0].start()
                else avVibeView[0].stop()
            }

            // Get ViewScaleType
            val viewScaleType = avVibeView[0].getViewConfig().getViewScaleType()

            // Composable that renders the AV view
            val composable: @Composable (() -> Unit) = {
                StickyVibeView(avVibeView[0], shapeProvider).invoke()
            }

            AvContainerData(
                composable,
                hasAudioFlag,
                onPlayerStateToggle,
                playerTimerFlow,
                aspectRatio,
                viewScaleType
            )
        } else {
            // No AV Container
            AvContainerData(
                null,
                hasAudio = false,
                null,
                MutableStateFlow(null),
                0.5625f,
                ViewScaleType.BEST_FIT
            )
        }
    } else {
        // No AV Container
        AvContainerData(
            null, false,
            null,
            MutableStateFlow(null),
            0.5625f,
            ViewScaleType.BEST_FIT
        )
    }
}
