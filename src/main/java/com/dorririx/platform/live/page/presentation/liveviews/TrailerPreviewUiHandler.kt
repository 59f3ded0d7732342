package com.dorririx.platform.live.page.presentation.liveviews

import android.content.Context
import android.view.MotionEvent
import androidx.core.content.ContextCompat
import com.dorririx.common.extentions.gone
import com.dorririx.common.extentions.visible
import com.dorririx.core.feature_registry.di.FeatureRegistriesComponent
import com.dorririx.core.feature_registry.di.FeatureRegistriesComponentHolder
import com.dorririx.core.feature_registry.registries.LiveFeatureRegistry
import com.dorririx.platform.R
import com.dorririx.platform.databinding.TrailerPreviewBinding
import com.dorririx.platform.live.trailer.data.models.TrailerData

/**
 * The trailer preview's views: its clip (ready: the still goes; ended: watch again; progress in its bar and as
 * "m:ss"), its "live in" label (a live-now label opens the stream), its pop-up options (a long press on the clip holds
 * it and brings them up) and its taps, handed to the screen ([listener]).
 */
class TrailerPreviewUiHandler(
    val context: Context,
    val binding: TrailerPreviewBinding,
    private val trailerData: TrailerData?,
    val listener: TrailerPreviewActions
) {
    val featureRegistry: LiveFeatureRegistry
        get() = (FeatureRegistriesComponentHolder.getFeatureRegistries() as FeatureRegistriesComponent).liveFeatureRegistry()

    private var heldByPress = false

    val playerListener = object : TrailerVideoView.PlayerListener {
        override fun onReady() {
            binding.trailerThumbnail.gone()
            binding.watchAgain.gone()
            binding.videoView.play()
        }

        override fun onEnded() {
            binding.watchAgain.visible()
        }

        override fun onError() {
            binding.trailerThumbnail.visible()
            binding.progressBar.gone()
            binding.tvVideoProgress.gone()
        }
    }

    val progressListener = TrailerVideoView.ProgressListener { positionMs, durationMs ->
        if (durationMs > 0) binding.progressBar.progress = (positionMs * 100L / durationMs).toInt()
        val seconds = positionMs / 1000
        binding.tvVideoProgress.text = String.format("%d:%02d", seconds / 60, seconds % 60)
    }

    fun onWatchAgainClicked() {
        binding.watchAgain.gone()
        binding.videoView.seekTo(0)
        binding.videoView.play()
    }

    fun onClosePreviewClicked() = listener.closeFragment()

    fun onCloseClicked() = listener.onCloseClicked()

    fun onReminderPopUpClicked() = listener.onSetReminderClicked()

    fun onRemindMeClicked() = listener.onRemindMeClicked()

    fun onProfileClicked() = listener.onProfileClicked()

    fun onFollowClicked() = listener.onFollowClicked()

    /** A long press on the clip: it holds and the pop-up options come up until the finger lifts. */
    fun onVideoLongPressed(): Boolean {
        heldByPress = true
        binding.videoView.pause(false)
        binding.ivClose.visible()
        if (featureRegistry.remindMeFeature.isEnabled()) binding.reminderMePopUpOptionFrame.visible()
        return true
    }

    /** The finger lifts after a long press: the clip goes on. The touch is not consumed, so a long press is seen. */
    fun onVideoTouched(event: MotionEvent): Boolean {
        if (heldByPress && (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL)) {
            heldByPress = false
            binding.videoView.play()
        }
        return false
    }

    fun hidePopUps() {
        binding.reminderMePopUpOptionFrame.gone()
        binding.ivClose.gone()
    }

    fun showLiveNow() = updateLiveInText(TrailerPreviewTimeTextState.LIVE_NOW, null)

    /** The label for [state]: live now (opens the stream; no reminder then), the countdown [text], or hidden. */
    fun updateLiveInText(state: TrailerPreviewTimeTextState, text: String?) {
        val label = binding.tvLiveInText
        when (state) {
            TrailerPreviewTimeTextState.LIVE_NOW -> {
                label.background = ContextCompat.getDrawable(context, R.drawable.rounded_corner_red_15dp)
                label.text = context.getString(R.string.trailer_live_now)
                label.setOnClickListener { listener.onLiveNowClicked() }
                label.visible()
                binding.tvRemindMeFrame.gone()
                binding.reminderMePopUpOptionFrame.gone()
            }
            TrailerPreviewTimeTextState.INVALID -> label.gone()
            else -> {
                label.text = text
                label.visible()
            }
        }
    }
}
