/*
 * Debounces pan gestures into engagement analytics. Each offset cancels the fragment's shared
 * analytics job and starts a new one that waits 500 ms before logging, so only the last pan in a
 * quick burst is committed. Pans are ignored while the logger's pinching flag is set.
 */
package com.dorririx.vibeUi.presentation

import androidx.compose.ui.geometry.Offset
import androidx.lifecycle.lifecycleScope
import com.dorririx.composableRepository.EngagementScope
import com.dorririx.composableRepository.addEngagementParam
import com.dorririx.composableRepository.addEngagementParams
import com.dorririx.composableRepository.addSessionParam
import com.dorririx.composableRepository.commitEngagement
import com.dorririx.lib_vibe_common_api.ZoomLevelConverter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class ActivityViewingZonePan(
    private val fragment: VibeFragment,
    private val panScope: EngagementScope,
) : (Offset) -> Unit {

    override fun invoke(offset: Offset) {
        if (!fragment.analyticsLogger.isPinching) {
            fragment.analyticsJob?.cancel()
            // Runs on IO. Visible height and the focused sticky are read after the delay, so they
            // reflect where the pan settled.
            fragment.analyticsJob = fragment.lifecycleScope.launch(Dispatchers.IO) {
                delay(500L)
                val analyticsLogger = fragment.analyticsLogger
                val availableSticky = fragment.visibleHeight.value.toInt().toString()
                val stickyInFocus = fragment.gestureUtil.stickyInFocus().toString()
                val viewModel = analyticsLogger.viewModel
                if (viewModel.session().isTrackingEnabled()) {
                    // Zoom percent is computed only when empty and then cached on the logger.
                    // Later pans reuse the stored value, and it is also copied to the session
                    // scope.
                    if (analyticsLogger.zoomPercent.isEmpty()) {
                        analyticsLogger.zoomPercent =
                            ZoomLevelConverter.toPercent(viewModel.zoomState().zoomLevel().value).toString()
                    }
                    addEngagementParam(panScope, "Vibe_sessionID", analyticsLogger.vibeSessionId)
                    addEngagementParam(panScope, "zoom_perc", analyticsLogger.zoomPercent)
                    addEngagementParam(panScope, "Available_sticky", availableSticky)
                    addEngagementParam(panScope, "Sticky_infocus", stickyInFocus)
                    // Pans always report zero read stickies.
                    addEngagementParam(panScope, "Read_sticky", "0")
                    viewModel.analyticsSource()?.extraParams(analyticsLogger.extraParamsKey)?.let {
                        addEngagementParams(panScope, it)
                    }
                    analyticsLogger.sessionScope?.let {
                        addSessionParam(it, "zoom_perc", analyticsLogger.zoomPercent)
                    }
                    // Commits only after every parameter, including the optional extra params, has
                    // been added to the scope.
                    commitEngagement(panScope)
                }
            }
        }
    }
}
