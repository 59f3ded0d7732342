package glance.ui.sdk.utils

import android.app.Dialog
import android.os.Handler
import android.os.Looper
import glance.sdk.analytics.eventbus.events.engagement.KeepScreenOnAnalyticDao

/**
 * The keep-screen-on dialog that asks an inactive user whether to keep the screen on (one per process, shown by the
 * screen whose inactivity timer ran out), its answer's timeout ([dialogDuration], ms: unanswered, the hold is released)
 * and its events, reported through the showing screen's [analyticsCallback].
 */
object InActivityDialog {
    var dialog: Dialog? = null
    var analyticsCallback: ((KeepScreenOnAnalyticDao) -> Unit)? = null
    var dialogDuration: Long? = null
    var dialogShownTime = 0L

    private val handler = Handler(Looper.getMainLooper())
    private var autoRelease: Runnable? = null

    /** Runs [onRelease] once the dialog has gone unanswered for [dialogDuration] (none: it waits for an answer). */
    fun startAutoReleaseTimer(onRelease: () -> Unit) {
        stopAutoReleaseTimer()
        val duration = dialogDuration ?: return
        autoRelease = Runnable { autoRelease = null; onRelease() }.also { handler.postDelayed(it, duration) }
    }

    /** The dialog was answered or its screen left: no release is pending, and it no longer shows. */
    fun dismiss() {
        stopAutoReleaseTimer()
        dialog?.takeIf { it.isShowing }?.dismiss()
    }

    private fun stopAutoReleaseTimer() {
        autoRelease?.let { handler.removeCallbacks(it) }
        autoRelease = null
    }

    /** Reports the dialog's [event], with the time since it showed. */
    fun sendEvent(event: String) {
        analyticsCallback?.invoke(KeepScreenOnAnalyticDao(event, System.currentTimeMillis() - dialogShownTime))
    }
}
