/*
 * Debounces pinch-zoom callbacks into one analytics event per gesture. Every callback marks the
 * logger as pinching and restarts the fragment's shared analytics job. After 500 ms that job logs
 * the change from the first recorded start level to the latest level.
 */
package com.dorririx.vibeUi.presentation

import androidx.lifecycle.lifecycleScope
import com.dorririx.composableRepository.EngagementScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class ActivityViewingZonePinch(
    private val fragment: VibeFragment,
    private val pinchZoomScope: EngagementScope,
) : (Float, Float) -> Unit {

    override fun invoke(startZoomLevel: Float, newZoomLevel: Float) {
        // -1 means no pinch is being tracked yet, so remember where this one started
        if (fragment.analyticsLogger.pinchStartZoom == -1.0f) {
            fragment.analyticsLogger.pinchStartZoom = startZoomLevel
        }
        fragment.analyticsLogger.isPinching = true
        // Cancelling here also drops any pending pan log, because both handlers share this job.
        fragment.analyticsJob?.cancel()
        fragment.analyticsJob = fragment.lifecycleScope.launch {
            delay(500L)
            val pinchStartZoom = fragment.analyticsLogger.pinchStartZoom
            // Reset before logging so the next gesture records its own start.
            fragment.analyticsLogger.pinchStartZoom = -1.0f
            // Only the logging call moves to IO. The start-zoom reset stays on the launch
            // dispatcher.
            withContext(Dispatchers.IO) {
                fragment.analyticsLogger.logPinchZoom(
                    pinchZoomScope,
                    pinchStartZoom,
                    newZoomLevel,
                    fragment.visibleHeight.value.toInt().toString(),
                    fragment.gestureUtil.stickyInFocus().toString()
                )
            }
        }
    }
}
