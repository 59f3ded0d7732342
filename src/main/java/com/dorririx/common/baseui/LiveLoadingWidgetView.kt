/*
 * Full-size overlay shown while a live stream is connecting, driven entirely by setStateUi with a
 * NetworkResult. Loading and Failure show the user image, the Lottie animation and a status text,
 * with the background chosen by setLoadingText. Error hides the animation and shows the retry
 * group, and Success hides the whole view. The image URLs come from currentUser, so it should be
 * set before setStateUi is called. pauseAnimRunnable is the shared state between states: Error
 * posts it, and loadUserImage cancels it.
 */
package com.dorririx.common.baseui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.collection.j
import com.dorririx.common.R
import com.dorririx.common.databinding.FragmentBillboardOpenModeBinding
import com.dorririx.common.extentions.gone
import com.dorririx.common.extentions.playLottieAnimation
import com.dorririx.common.extentions.visible
import com.dorririx.common.network.NetworkResult
import com.dorririx.lib_common.di.ResourceProviderComponentHolder
import com.dorririx.lib_common.resourceProvider.ResourceProvider
import com.dorririx.dorririx_core_live.datalayer.agora.events.CallConnectingNotification
import com.dorririx.dorririx_core_live.datalayer.agora.events.CallHoldNotification
import com.dorririx.dorririx_core_live.datalayer.agora.events.HostUnreachableNotification

class LiveLoadingWidgetView : LinearLayout {

    /**
     * The layout is inflated without attaching and then added by hand. binding is assigned here,
     * after property initializers have run.
     */
    constructor(context: Context, attr: AttributeSet?) : super(context, attr) {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        val view = LayoutInflater.from(context).inflate(R.layout.live_loading_widget_view, this, false)
        addView(view)
        binding = FragmentBillboardOpenModeBinding.bind(view)
        binding.retryCta.setOnClickListener {
        }
        binding.lottieAnimView.playLottieAnimation("calling")
    }

    private val binding: FragmentBillboardOpenModeBinding
    /**
     * The lambda reads binding only when it runs, so declaring it before binding is assigned here
     * works.
     */
    private val pauseAnimRunnable = Runnable {
        binding.lottieAnimView.pauseAnimation()
        binding.lottieAnimView.gone()
    }
    @JvmField
    var currentUser: LiveUserInfo? = null
    /**
     * Obtained from the component holder on first use, which happens in setLoadingBackground or
     * setLoadingText.
     */
    val resourceProvider: ResourceProvider by lazy {
        ResourceProviderComponentHolder.get().provideResourceProvider()
    }

    fun loadUserImage() {

        // Cancels a pause still pending from an earlier Error. Otherwise it would run later and
        // hide the animation that is shown again below.
        binding.lottieAnimView.removeCallbacks(pauseAnimRunnable)
        binding.lottieAnimView.visibility = View.VISIBLE
        // Resumes from the paused frame instead of restarting, and only when the animation has
        // stopped.
        if (!binding.lottieAnimView.isAnimating) binding.lottieAnimView.resumeAnimation()
        binding.userImage.visible()
        val url = currentUser?.getProfileImage()
        j.v(binding.userImage, url, 0, true, 4094)
        // The posted invalidate runs after the current pass, so the animation is redrawn once the
        // visibility changes above are applied.
        binding.lottieAnimView.post { binding.lottieAnimView.invalidate() }
    }

    /**
     * With a null URL, the image background is hidden and the overlay gets the solid loading
     * colour. With a URL, the image is cleared first so the previous picture is not shown while
     * the new one loads, and the overlay colour is used.
     */
    private fun setLoadingBackground(backgroundImageUrl: String?) {
        if (backgroundImageUrl == null) {
            binding.userImageBackground.gone()
            val bgColor = resourceProvider.getColor(R.color.live_loading_bg)
            binding.overlayView.setBackgroundColor(bgColor)
        } else {
            binding.userImageBackground.visible()
            binding.userImageBackground.setImageDrawable(null)
            val bgColor = resourceProvider.getColor(R.color.overlay_color)
            binding.overlayView.setBackgroundColor(bgColor)
            j.w(binding.userImageBackground, backgroundImageUrl, null, 510)
        }
    }

    /**
     * Maps the type of failData to a background and text. Hold and host-unreachable use the solid
     * background. Connecting uses the cover image. Anything else, including the null passed for
     * Loading, uses the profile image with the connecting text.
     */
    private fun setLoadingText(failData: Any?) {
        val uiText: String
        when (failData) {
            is CallConnectingNotification -> {
                setLoadingBackground(currentUser?.coverImage)
                uiText = resourceProvider.getString(R.string.connecting_to_video_stream)
            }
            is CallHoldNotification -> {
                setLoadingBackground(null)
                uiText = resourceProvider.getString(R.string.video_feed_is_on_hold)
            }
            is HostUnreachableNotification -> {
                setLoadingBackground(null)
                uiText = resourceProvider.getString(R.string.unable_to_reach_host)
            }
            else -> {
                setLoadingBackground(currentUser?.getProfileImage())
                uiText = resourceProvider.getString(R.string.connecting_to_video_stream)
            }
        }
        binding.loadingText.visible()
        binding.loadingText.text = uiText
    }

    fun setStateUi(result: NetworkResult<*>) {
        when (result) {
            is NetworkResult.Error -> {
                this.visible()
                // The pause runs on a later pass, but the animation is hidden right away by the
                // line after next.
                binding.lottieAnimView.post(pauseAnimRunnable)
                binding.userImage.gone()
                binding.lottieAnimView.visibility = View.GONE
                binding.retyViewGroup.visibility = View.VISIBLE
                binding.loadingText.gone()
            }
            is NetworkResult.Loading -> {
                this.visible()
                binding.retyViewGroup.visibility = View.GONE
                loadUserImage()
                setLoadingText(null)
            }
            is NetworkResult.Failure -> {
                this.visible()
                binding.retyViewGroup.visibility = View.GONE
                loadUserImage()
                // Failure passes its data on, so the notification type decides the text and
                // background.
                setLoadingText(result.data)
            }
            is NetworkResult.Success -> {
                this.gone()
            }
        }
    }

    companion object {
        const val STATE_IDLE = 0
    }

}
