/*
 * A custom layout that shows a five-second ad countdown. updateTimerProgress makes both labels
 * visible in white, then launches a coroutine in the caller's scope. That coroutine rewrites the
 * value label once a second on the main thread and reports ticks and the finish to progressTimer.
 * The running job is kept in timerJob so repeat calls don't start a second countdown. At zero the
 * labels are hidden and the job clears itself.
 */
package com.dorririx.platform.live.page.presentation.liveviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorririx.common.extentions.hide
import com.dorririx.common.extentions.show
import com.dorririx.lib_common.di.ResourceProviderComponent
import com.dorririx.lib_common.di.ResourceProviderComponentHolder
import com.dorririx.lib_common.resourceProvider.ResourceProvider
import com.dorririx.platform.R
import com.dorririx.platform.databinding.AdTriggerCountViewBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AdTriggerCountView(context: Context, attr: AttributeSet?): ConstraintLayout(context, attr) {

    /**
     * Resolved on the first color or string lookup by casting the holder's component to
     * ResourceProviderComponent.
     */
    private val resourceProvider : ResourceProvider  by lazy {
        (ResourceProviderComponentHolder.component() as ResourceProviderComponent).resourceProvider()
    }

    /**
     * The guard in updateTimerProgress reads this job's isActive, and the countdown loop sets it
     * back to null at zero.
     */
    var timerJob : Job? = null
    val binding : AdTriggerCountViewBinding
    /**
     * For the five-second run it gets onTick four times, after the 4, 3, 2 and 1 steps, then
     * onFinish once in place of a fifth tick.
     */
    var progressTimer : CircularTimerView.TimerCallback? = null
    /**
     * If this is null, launch is never called and timerJob stays null, yet the labels have already
     * been shown with the start value.
     */
    var widgetCoroutineScope: CoroutineScope? = null


    init {
        val params = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        this.layoutParams = params
        // Inflating with this view as root attaches the layout's children here, which is why
        // bind(this) can find them.
        LayoutInflater.from(context).inflate(R.layout.ad_trigger_count_view, this)
        binding = AdTriggerCountViewBinding.bind(this)
    }

    fun updateTimerProgress(scope: CoroutineScope?) {
        widgetCoroutineScope = scope

        // A second call only swaps in the new scope and never restarts a running countdown.
        // A job that has stopped, whether by reaching zero or by its scope being cancelled,
        // no longer keeps later calls returning here.
        if (timerJob?.isActive == true) return

        binding.adTimerText.run {
            show()
            setTextColor(resourceProvider.getColor(R.color.white))
        }

        binding.adTimerTextValue.run {
            show()
            setTextColor(resourceProvider.getColor(R.color.white))
            text = resourceProvider.getString(R.string.ad_start_value, 5.toString())
        }

        // The loop runs on Dispatchers.Default, so every view change is wrapped in
        // withContext(Dispatchers.Main).
        timerJob = widgetCoroutineScope?.launch(Dispatchers.Default) {
            var timeInMilliseconds: Long = 5000
            while (isActive && timeInMilliseconds > 0) {
                // 5000 ms shows 5 and 1000 ms shows 1; 0 is never shown because the zero branch
                // returns first.
                val seconds = (timeInMilliseconds / 1000L).toInt()
                withContext(Dispatchers.Main) {
                    binding.adTimerTextValue.text = resourceProvider.getString(R.string.ad_start_value, seconds.toString())
                }
                delay(1000)
                timeInMilliseconds -= 1000
                // The countdown only finishes when it reaches zero, not when the scope stops being active
                if ( timeInMilliseconds == 0L ) {
                    withContext(Dispatchers.Main) {
                        progressTimer?.onFinish()
                        binding.adTimerText.hide()
                        binding.adTimerTextValue.hide()
                    }
                    // Cancelling its own job and then returning ends this coroutine, and nulling
                    // the field lets a later call start a fresh countdown.
                    timerJob?.cancel()
                    timerJob = null
                    return@launch
                }
                progressTimer?.onTick()
            }
        }
    }

    /**
     * Runs the same countdown with a length chosen by the caller, writes bare digits instead of
     * the ad_start_value text, and hides only the value label.
     */
    private suspend fun CoroutineScope.skipAdTimerProgress(timeInMillis: Long) {
        var timeInMilliseconds: Long = timeInMillis
        while (isActive && timeInMilliseconds > 0) {
            val seconds = (timeInMilliseconds / 1000L).toInt()
            withContext(Dispatchers.Main) {
                binding.adTimerTextValue.text = seconds.toString()
            }
            delay(1000)
            timeInMilliseconds -= 1000
            if ( timeInMilliseconds == 0L ) {
                withContext(Dispatchers.Main) {
                    binding.adTimerTextValue.hide()
                    progressTimer?.onFinish()
                }
                timerJob?.cancel()
                timerJob = null
                return
            }
        }
    }
}
