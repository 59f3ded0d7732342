package com.dorririx.platform.live.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.WindowManager
import com.dorririx.platform.live.page.presentation.liveviews.LiveRevampLogger
import com.dorririx.platform.logger.FullScreenToggleSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * A stream's full screen: entering it hides the window's status bar and shows the nudge that a tap brings the controls
 * back ([onNudge]); leaving it undoes both. With the revamped full screen, the controls hide by themselves after
 * [controlsHideDelay] ms untouched ([startAutoHide]), until stopped ([cancelAutoHide]). Each toggle is logged. A replay's
 * page hides its own controls: [scheduleFullScreen] runs its hide after the delay, [hideControls]/[showControls] log a tap.
 */
class LiveFullScreenHelper(
    private val context: Context,
    private val isFullScreenRevampEnabled: Boolean,
    private val controlsHideDelay: Long,
    private val layoutView: View,
    private val logger: LiveRevampLogger,
    private val onNudge: (Boolean) -> Unit,
) {
    private var autoHideJob: Job? = null

    fun enterFullScreen(source: FullScreenToggleSource) {
        (context as? Activity)?.window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        onNudge(true)
        logger.logFullScreenToggled(true, source)
    }

    fun exitFullScreen(source: FullScreenToggleSource) {
        (context as? Activity)?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        onNudge(false)
        logger.logFullScreenToggled(false, source)
    }

    /** After [delayMs] (the set delay when null) untouched, the stream goes full screen; only with the revamp. */
    fun startAutoHide(scope: CoroutineScope?, delayMs: Long?) {
        if (!isFullScreenRevampEnabled || scope == null) return
        autoHideJob?.cancel()
        autoHideJob = scope.launch {
            delay(delayMs ?: controlsHideDelay)
            if (layoutView.isAttachedToWindow) enterFullScreen(FullScreenToggleSource.AUTO_HIDE)
        }
    }

    fun resumeAutoHide(scope: CoroutineScope?) = startAutoHide(scope, null)

    fun cancelAutoHide() {
        autoHideJob?.cancel()
        autoHideJob = null
    }

    /** The replay page's names for the switch and the delay. */
    val isEnabled: Boolean get() = isFullScreenRevampEnabled
    val hideDelayMs: Long get() = controlsHideDelay

    /** Starts the page's first countdown to full screen. */
    fun start(scope: CoroutineScope?) = scheduleFullScreen(scope) { onNudge(true) }

    /** Runs [onHide] once the controls have shown for the delay untouched, in place of any countdown pending. */
    fun scheduleFullScreen(scope: CoroutineScope?, onHide: () -> Unit) {
        cancelAutoHide()
        if (!isFullScreenRevampEnabled || scope == null) return
        autoHideJob = scope.launch {
            delay(controlsHideDelay)
            logger.logFullScreenToggled(true, FullScreenToggleSource.AUTO_HIDE)
            onHide()
        }
    }

    fun hideControls(source: FullScreenToggleSource) {
        cancelAutoHide()
        logger.logFullScreenToggled(true, source)
    }

    fun showControls(source: FullScreenToggleSource) = logger.logFullScreenToggled(false, source)

    fun cancel() = cancelAutoHide()
}
