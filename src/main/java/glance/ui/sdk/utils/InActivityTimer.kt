package glance.ui.sdk.utils

import android.os.Handler
import android.os.Looper

/**
 * The keep-screen-on inactivity timer InActivityDetector starts: after its timeout with no new start,
 * the detector's session end runs (on the main thread); a cancel stops it.
 */
class InActivityTimer {
    private val handler = Handler(Looper.getMainLooper())
    private val onTimeout = Runnable {
        InActivityDetector.activeTimer = null
        InActivityDetector.onSessionEnd?.invoke()
    }

    fun start(timeoutMillis: Long?) {
        val timeout = timeoutMillis ?: return
        handler.removeCallbacks(onTimeout)
        handler.postDelayed(onTimeout, timeout)
    }

    fun cancel() {
        handler.removeCallbacks(onTimeout)
        InActivityDetector.onTimeCancel?.invoke()
    }
}
