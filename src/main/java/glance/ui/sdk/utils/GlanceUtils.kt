package glance.ui.sdk.utils

import android.os.CountDownTimer
import java.lang.ref.WeakReference

/** The feed's one countdown (the dislike sheet's auto swipe): when it runs out, [onTimerComplete] runs. */
object GlanceUtils {
    var onTimerComplete: WeakReference<out () -> Any?>? = null

    private var timer: CountDownTimer? = null

    /** Starts the countdown of [totalMs], ticking every [intervalMs], in place of one already running. */
    fun startTimer(totalMs: Long, intervalMs: Long) {
        timer?.cancel()
        timer = object : CountDownTimer(totalMs, intervalMs) {
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                timer = null
                onTimerComplete?.get()?.invoke()
            }
        }.start()
    }

    /** Stops the countdown; nothing runs. */
    fun resetTimer() {
        timer?.cancel()
        timer = null
    }
}
