package com.dorririx.platform.live.utils

import android.content.Context
import android.view.View
import com.dorririx.platform.logger.FullScreenToggleSource
import com.dorririx.platform.logger.RevampLiveLoggerProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * A stream page's full screen: where [isEnabled], the page's controls hide by themselves [hideDelayMs] after they show
 * ([onFullScreen] is told, with true), and the viewer's taps move the page in and out of full screen, each logged.
 */
class LiveFullScreenHelper(
    private val context: Context,
    val isEnabled: Boolean,
    val hideDelayMs: Long,
    private val rootView: View,
    private val logger: RevampLiveLoggerProvider,
    private val onFullScreen: (Boolean) -> Unit,
) {
    private var job: Job? = null

    var isFullScreen = false
        private set

    /** Starts the page's first countdown to full screen. */
    fun start(scope: CoroutineScope?) = scheduleFullScreen(scope) { onFullScreen(true) }

    /** Runs [onHide] once the controls have shown for [hideDelayMs], in place of any countdown pending. */
    fun scheduleFullScreen(scope: CoroutineScope?, onHide: () -> Unit) {
        cancel()
        if (!isEnabled) return
        job = scope?.launch {
            delay(hideDelayMs)
            isFullScreen = true
            logger.logFullScreenToggled(FullScreenToggleSource.AUTO, true)
            onHide()
        }
    }

    fun hideControls(source: FullScreenToggleSource) {
        cancel()
        isFullScreen = true
        logger.logFullScreenToggled(source, true)
    }

    fun showControls(source: FullScreenToggleSource) {
        isFullScreen = false
        logger.logFullScreenToggled(source, false)
    }

    fun cancel() {
        job?.cancel()
        job = null
    }
}
