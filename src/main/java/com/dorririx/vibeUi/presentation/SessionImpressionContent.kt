/*
 * Fills an ImpressionScope with session data and fires it. Every run updates the logger's zoom
 * percent and tags the stream type whenever the active session reports one. Tracking parameters
 * are added and the impression triggered only when the logger's config says tracking is on.
 */
package com.dorririx.vibeUi.presentation

import androidx.compose.runtime.Composer

import com.dorririx.composableRepository.ImpressionScope
import com.dorririx.composableRepository.addExternalParam
import com.dorririx.composableRepository.addExternalParams
import com.dorririx.composableRepository.triggerImpression
import com.dorririx.lib_vibe_common_api.ZoomLevelConverter

internal class SessionImpressionContent(private val fragment: VibeFragment) : (ImpressionScope, Composer, Int) -> Unit {
    override fun invoke(scope: ImpressionScope, composer: Composer, changed: Int) {
        var dirty = changed
        // Example: changed 16 has no bits in 14, so dirty becomes 20 or 18; 18 masked with 91
        // stays 18, so when composer.i() is true only composer.C() runs.
        if ((changed and 14) == 0) {
            dirty = dirty or if (composer.I(scope)) 4 else 2
        }
        if ((dirty and 91) == 18 && composer.i()) {
            composer.C()
            return
        }
        with(fragment.analyticsLogger) {
            zoomPercent = ZoomLevelConverter.currentZoomPercent().toString()
            fragment.viewModel.activeSession()?.streamType()?.let { type ->
                when {
                    // The prefix test ignores case, so any type starting with those letters is
                    // "recorded" and every other type is "live".
                    type.startsWith("rst", ignoreCase = true) -> {
                        scope.addExternalParam("stream_type", "recorded")
                    }
                    else -> scope.addExternalParam("stream_type", "live")
                }
            }
            if (viewModel.config().isTracking()) {
                scope.addExternalParam("zoom_perc", zoomPercent)
                scope.addExternalParam("Available_sticky", (0).toString())
                scope.addExternalParam("Vibe_sessionID", sessionId)
                viewModel.activeSession()?.impressionParams(sessionKey)?.let {
                    scope.addExternalParams(it)
                }
                scope.triggerImpression()
            }
        }
    }
}
