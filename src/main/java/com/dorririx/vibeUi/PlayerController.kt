/*
 * Shows a CustomPlayerController in an AndroidView once there is a player, the stream status
 * equals StreamStatus.done, sticky creation is hidden and the current position is above zero. The
 * view's callbacks send seeks and play/pause to the player and set two remembered flags: expanded
 * and interaction. A LaunchedEffect keyed on both collapses expanded controls after five seconds,
 * and an interaction while expanded starts that wait over.
 */
package com.dorririx.vibeUi

import android.content.Context
import androidx.compose.animation.core.d
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.transition.TransitionManager
import androidx.transition.o
import com.selrofen.dorririx.bff_models.consumption.vibes.StreamStatus
import com.dorririx.lib_vibe_common_api.abstraction.VibeFragmentViewModel
import com.dorririx.vibeUi.customViews.CustomPlayerController
import kotlinx.coroutines.delay
import androidx.compose.runtime.LaunchedEffect

/**
 * PlayerController composable that shows the custom player controls
 * once the stream is done and sticky creation is not visible.
 */
@Composable fun PlayerController(
    modifier: Modifier, vibeFragmentViewModel: VibeFragmentViewModel, isStickyCreationVisible: Boolean
) {

    vibeFragmentViewModel.getPlayer()?.let { configSource ->
        val sessionController = vibeFragmentViewModel.getSessionController()
        // A missing session controller or stream status counts as not done.
        val isSessionDone = sessionController?.getStreamStatus()?.collectAsState()?.value?.let {
            it == StreamStatus.done
        } ?: false
        if (isSessionDone && !isStickyCreationVisible) {
            val currentDuration = configSource.getCurrentDuration().collectAsState().value.toLong()
            val totalDuration = configSource.getTotalDuration()

            // Track expanded/collapsed state
            val isExpanded = remember { mutableStateOf(true) }
            // Set to false on user interaction so the auto-collapse timer starts over
            val collapseControlsTimer = remember { mutableStateOf(true) }

            // At position 0 no view is added, but the remembered flags and the timer below still
            // run.
            if (currentDuration > 0) {
                // The factory builds and wires the view once, while update reruns on recomposition
                // so that new durations and expansion changes reach the same view.
                AndroidView(
                    modifier = modifier, factory = { context: Context ->
                        CustomPlayerController(context, null, 0).apply {
                            // Each callback fetches the player when it fires, so a null player
                            // makes the call a no-op.
                            setOnSeek { position ->
                                vibeFragmentViewModel.getPlayer()?.seekTo(position)
                            }
                            setOnPlayPause { isPaused ->
                                if (isPaused) {
                                    vibeFragmentViewModel.getPlayer()?.pause()
                                } else {
                                    vibeFragmentViewModel.getPlayer()?.play()
                                }
                            }
                            setExpandCollapseListener { expanded ->
                                isExpanded.value = expanded
                            }
                            setOnInteraction {
                                collapseControlsTimer.value = false
                            }
                        }
                    }, update = {
                        it.setTotalDuration(totalDuration)

                        it.setCurrentDuration(currentDuration)

                        val binding = it.binding
                        if (isExpanded.value) {
                            d.s(binding.expandedControlsDismissView, true)
                            d.s(binding.collapsedControlsContainer, false)

                            // The collapsed container is switched before TransitionManager.a and
                            // the expanded controls after it; the collapse branch uses the mirror
                            // order.
                            TransitionManager.a(it, o(0))

                            d.s(binding.expandedControls, true)

                        } else {
                            d.s(binding.expandedControlsDismissView, false)
                            TransitionManager.a(it, o(0))

                            d.s(binding.expandedControls, false)
                            d.s(binding.collapsedControlsContainer, true)
                        }
                    }
                )
            }

            val startWaitForAutoCollapseTimer = isExpanded.value && collapseControlsTimer.value

            // Expanded with no interaction gives key true, so after the wait isExpanded becomes
            // false and the relaunched effect does nothing. An interaction flips the key to false,
            // which cancels the wait; the relaunch then resets the flag, flipping the key back to
            // true and restarting the full wait.
            LaunchedEffect(key1 = startWaitForAutoCollapseTimer) {
                if (!collapseControlsTimer.value) {
                    collapseControlsTimer.value = true
                } else {
                    if (isExpanded.value) {
                        // Changing the key cancels this delay, so the controls collapse only after
                        // 5000 uninterrupted milliseconds.
                        delay(5 * 1000L)
                        // After timeout, collapse controls
                        isExpanded.value = false
                    }
                }

            }
        }
    }
}
