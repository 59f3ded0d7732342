/*
 * Shows a countdown as a circular progress bar with a seconds label, both taken from an inflated
 * layout and checked at construction. Callers set widgetCoroutineScope, and optionally
 * progressTimer, before calling updateTimerProgress. That method runs the countdown as a coroutine
 * held in timerJob, and without a scope no countdown starts. progressTimer hears onTick after each
 * step and onFinish when the time reaches zero.
 */
package com.dorririx.platform.live.page.presentation.liveviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorririx.platform.databinding.CircularTimerViewBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class CircularTimerView : ConstraintLayout {

    val binding: CircularTimerViewBinding

    interface TimerCallback {
        fun onTick()
        fun onFinish()
    }

    var widgetCoroutineScope: CoroutineScope? = null
    var timerJob: Job? = null
    var timeLeft: Long = 0
    var progressTimer: TimerCallback? = null

    /**
     * Fails fast with the missing view's resource name, so binding is built only when both child
     * views exist.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )

        val view: View = LayoutInflater.from(context).inflate(com.dorririx.platform.R.layout.circular_timer_view, this)
        val viewTextView = view.findViewById<View>(com.dorririx.platform.R.id.circular_timer_text)
        val viewProgressBar = view.findViewById<View>(com.dorririx.platform.R.id.progress_circular)
        if (viewTextView == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    resources.getResourceName(
                        com.dorririx.platform.R.id.circular_timer_text
                    )
                )
            )
        }
        if (viewProgressBar == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    resources.getResourceName(
                        com.dorririx.platform.R.id.progress_circular
                    )
                )
            )
        }
        binding =
            CircularTimerViewBinding(this, viewTextView as TextView, viewProgressBar as ProgressBar)
    }

    // Counts down in 100 ms steps, updating the progress ring and the seconds label.
    fun updateTimerProgress(timeInMillis: Long) {
        // Cancelling first leaves at most one countdown per view, so a call made mid-countdown
        // restarts it.
        timerJob?.cancel()
        timerJob = widgetCoroutineScope?.launch {
            // A positive timeLeft takes precedence over the argument. When neither is positive,
            // the coroutine ends without touching the views.
            var time = if (timeLeft > 0) timeLeft else timeInMillis
            if (isActive && time > 0) {
                val delayMilli: Long = 100
                delay(delayMilli)

                while (true) {
                    // Progress counts 100 ms units and the label shows whole seconds rounded down.
                    // For example, 3000 ms gives progress 30 and label 3, and 2900 ms gives 29 and
                    // 2.
                    val res: Int = (time / delayMilli).toInt()

                    binding.progressCircular.progress = res
                    binding.circularTimerText.text = (res / 10).toString()
                    time -= delayMilli

                    if (time == 0L) {
                        progressTimer?.onFinish()
                        // Clears the field only while it still refers to this coroutine, so a
                        // newer job started by a restart is left running.
                        if (timerJob === coroutineContext[Job]) {
                            timerJob?.cancel()
                            timerJob = null
                        }
                        break
                    }
                    progressTimer?.onTick()
                    if (isActive && time > 0) {
                        delay(delayMilli)
                    } else {
                        break
                    }

                }
            }
        }
    }
}
