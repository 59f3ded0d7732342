/*
 * Shows a full-screen loading overlay for a live stream, and setStateUi switches it by the
 * NetworkResult it receives. Loading and Failure show the streamer image and the animation, and
 * they choose a message and background from the failure event type. Success hides the overlay once
 * a posted run on the animation view executes, and Idle hides it at once. The retry button re-runs
 * the network request of the host activity, but only when that activity is a StoryViewActivity or
 * a ViewLiveStoryActivity.
 */
package com.dorririx.core.livegrid

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.dorririx.core.R
import com.dorririx.core.databinding.LiveLoadingWidgetBinding
import com.dorririx.core.kotlinExtensions.gone
import com.dorririx.core.kotlinExtensions.setLabel
import com.dorririx.core.kotlinExtensions.visible
import com.dorririx.core.network.NetworkResult
import com.dorririx.lib_common.di.ResourceProviderComponent
import com.dorririx.lib_common.di.ResourceProviderComponentHolder
import com.dorririx.lib_common.resourceProvider.ResourceProvider
import com.dorririx.dorririx_core_live.datalayer.agora.events.ConnectingEvent
import com.dorririx.dorririx_core_live.datalayer.agora.events.UnableToReachHostEvent
import com.dorririx.dorririx_core_live.datalayer.agora.events.VideoHoldEvent

class LiveLoadingWidgetView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    companion object {
        const val NO_FLAGS = 0
    }

    /**
     * Supplies both image URLs; while it is null, null URLs are passed and the message falls back
     * to the plain dark overlay only for hold or unreachable events.
     */
    var streamInfo: StreamInfo? = null

    var loadingState :LoadingState? =null

    /**
     * Resolved on first use; the cast throws if the holder returns a component of another type.
     */
    val resourceProvider: ResourceProvider by lazy {
       (ResourceProviderComponentHolder.get() as ResourceProviderComponent).getResourceProvider()
    }

    private val binding: LiveLoadingWidgetBinding =
        LiveLoadingWidgetBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

    init {
        this.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
        )

        // The cast to Activity throws if the view was inflated with a context that is not an
        // Activity, such as a themed wrapper. Activities of other types ignore the click.
        binding.retryCta.apply {
            setOnClickListener {
                (context as Activity).let { activity ->
                    when (activity) {
                        is StoryViewActivity -> {
                            binding.lottieAnimView.visible()
                            activity.viewModel.invokeNetworkRequest(
                                activity.streamerId, activity.screenType,
                                activity.hashtag
                            )
                        }
                        is ViewLiveStoryActivity -> {
                            binding.lottieAnimView.visible()
                            activity.viewModel.invokeNetworkRequest(activity.authorId)
                        }
                        else -> {}
                    }
                }
            }
        }

        binding.lottieAnimView.setLabel("calling")


    }

    private fun setLoadingBackground(imageUrl: String?) {

        // A null URL hides the background image and uses the darker black_o_60 overlay. Otherwise
        // the old drawable is cleared before the URL is handed to s1, so a previous image is not
        // left showing.
        when (imageUrl) {
            null -> {
                binding.userImageBackground.gone()
                binding.overlayView.setBackgroundColor(resourceProvider.getColor(R.color.black_o_60))
            }

            else -> {

                binding.userImageBackground.visible()
                binding.userImageBackground.setImageDrawable(null)
                binding.overlayView.setBackgroundColor(resourceProvider.getColor(R.color.overlay_color))
                com.google.android.play.core.appupdate.d.s1(binding.userImageBackground, imageUrl, null, 510)
            }
        }
    }

    private fun setLoadingText(event: Any?) {
        // Only ConnectingEvent and unmatched events use the streamer image as background;
        // unmatched includes the null passed for Loading. For example, Failure carrying a
        // VideoHoldEvent shows the on-hold text over black_o_60.
        val loadingText = when (event) {
            is ConnectingEvent -> {
                setLoadingBackground(streamInfo?.imgUrl)
                resourceProvider.getString(R.string.connecting_to_video_stream)
            }
            is VideoHoldEvent -> {
                setLoadingBackground(null)
                resourceProvider.getString(R.string.video_feed_is_on_hold)
            }
            is UnableToReachHostEvent -> {
                setLoadingBackground(null)
                resourceProvider.getString(R.string.unable_to_reach_host)
            }
            else -> {
                setLoadingBackground(streamInfo?.imgUrl)
                resourceProvider.getString(R.string.connecting_to_video_stream)
            }
        }
        binding.loadingText.apply {
            visible()
            text = loadingText
        }

    }

    fun loadUserImage() {

        binding.lottieAnimView.visibility = VISIBLE
        binding.userImage.visible()
        com.google.android.play.core.appupdate.d.r1(
            binding.userImage,
            streamInfo?.streamer?.getImageUrl("100x100"),
            0, true, 4094
        )
        binding.lottieAnimView.post {
            // hiding retake btn group only when lottie animation is initialized
            binding.retyViewGroup.visibility = GONE
        }
    }

    fun setStateUi(result: NetworkResult<*>) {
        when (result) {
            is NetworkResult.Success<*> -> {
                this.visible()
                // Hiding is posted, so the resets below run first while the view is still visible,
                // and it disappears only when the animation view's queue runs.
                binding.lottieAnimView.post {
                    this.gone() // hide current view, after loading the video
                }
                binding.userImage.gone()
                binding.lottieAnimView.visibility = GONE
                binding.retyViewGroup.visibility = VISIBLE
                binding.loadingText.gone()

            }
            is NetworkResult.Loading<*> -> {
                this.visible()
                binding.retyViewGroup.visibility = GONE
                loadUserImage()
                setLoadingText(null)
            }

            is NetworkResult.Failure<*> -> {
                this.visible()
                binding.retyViewGroup.visibility = GONE
                loadUserImage()
                // The failure payload is treated as the event that selects the message and
                // background.
                setLoadingText(result.result)
            }

            is NetworkResult.Idle<*> -> {
                // Only the container is hidden, so child views keep whatever state the last result
                // left them in.
                this.gone()
            }


        }
    }


}
