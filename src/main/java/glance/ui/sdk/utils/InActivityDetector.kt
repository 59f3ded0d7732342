/*
 * Singleton that runs one inactivity timer for the keep-screen-on feature, configured by assigning
 * its public properties before use. startTimer checks the config flag, a per-session opt-out from
 * the view model supplier and a five-second debounce, then replaces any running timer with a new
 * one. cancelTimer stops the current timer and drops the reference, so at most one timer is held.
 */
package glance.ui.sdk.utils

import glance.internal.sdk.commons.Logger
import glance.internal.sdk.config.KeepScreenOnCfg
import glance.ui.sdk.bubbles.viewmodels.BubbleViewModel

object InActivityDetector {
    var keepScreenOnCfg: KeepScreenOnCfg? = null

    var activeTimer: InActivityTimer? = null
    /**
     * Five minutes in milliseconds, passed as-is to the timer, even when set to null.
     */
    var timeoutMillis: Long? = 5 * 60000L
    var onSessionEnd: (() -> Unit)? = null
    var onTimeCancel: (() -> Unit)? = null
    var isAllowedForSession: (() -> BubbleViewModel?)? = null

    /**
     * Wall-clock time before which a non-forced start is ignored; 0 lets the first call through.
     */
    var avoidRestartTime = 0L

    fun cancelTimer() {
        activeTimer?.let {
            Logger.log("KeepScreenOn : DetectInActivity onTimeCancel ins=$this")
            it.cancel()
            activeTimer = null
        }
    }

    fun startTimer(forceTimerRestart: Boolean) {
        val enabled = keepScreenOnCfg?.enabled
        if (enabled != true) {
            Logger.log("KeepScreenOn : DetectInActivity Feature Disabled")
            return
        }

        val allowedForSession = isAllowedForSession?.invoke()?.shouldDisableKeepScreenOnDialog()
        if (allowedForSession == true) {
            Logger.log("KeepScreenOn : DetectInActivity Already allowed Enable for this session")
            return
        }
        // Example: a start at time T sets the window to T+5000; a non-forced call at T+2000
        // returns early, while a forced call goes on and restarts the timer.
        if (avoidRestartTime < System.currentTimeMillis()) {
            avoidRestartTime = System.currentTimeMillis() + 5000
            Logger.log("KeepScreenOn : ------avoidRestartTime true")
        } else {
            Logger.log("KeepScreenOn : ------avoidRestartTime false")
            if (!forceTimerRestart) return
        }
        activeTimer?.let {
            cancelTimer()
        }

        // cancelTimer above leaves activeTimer null, so this block always creates a fresh timer.
        activeTimer ?: kotlin.run {
            Logger.log("KeepScreenOn : DetectInActivity start ins=$this")
            val timeoutMillis = timeoutMillis
            InActivityTimer().apply {
                // The timer is stored before start so cancelTimer can reach it.
                activeTimer = this
                start(timeoutMillis)
            }
        }
    }

    /** The user acts on the screen again (answered the keep-screen-on dialog): the inactivity wait starts over. */
    fun setActive(active: Boolean) {
        if (active) startTimer(true)
    }
}
