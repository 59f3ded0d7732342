/*
 * Binds one glance's data to an inflated bubble layout and routes swipe and tap gestures for it.
 * onCreateViewAfterViewStubInflated fills the attribution, view, like, dislike and share controls,
 * attaches their click listeners and hands the glance to the ContentStateHandler.
 * observeGestureSwipeEvent collects the view model's gesture flow and passes each swipe to
 * SwipeGestureListener. That listener either forwards to the handler or calls showNudgeAction,
 * which posts a swipe-up nudge only when the keyboard, bubble, bandwidth and flag checks in the
 * view model all pass.
 */
package glance.ui.sdk.view.controller.impl

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.view.GestureDetector
import android.view.View
import android.view.ViewGroup
import com.google.gson.JsonObject
import glance.internal.sdk.commons.Logger
import glance.internal.sdk.commons.util.JsonSerializer
import glance.render.sdk.config.ConfigValues
import glance.render.sdk.extensions.setGone
import glance.render.sdk.extensions.setVisible
import glance.sdk.analytics.eventbus.EventBus
import glance.sdk.feature_registry.FeatureRegistry
import glance.ui.sdk.DrawableRes
import glance.ui.sdk.MeasurmentsR
import glance.ui.sdk.StringResources
import glance.ui.sdk.bubbles.gestures.GestureCallback
import glance.ui.sdk.bubbles.gestures.SwipeEvent
import glance.ui.sdk.bubbles.gestures.TapRegion
import glance.ui.sdk.bubbles.gestures.swipeUpDetector
import glance.ui.sdk.bubbles.models.BubbleDisplayMode
import glance.ui.sdk.bubbles.models.BubbleGlance
import glance.ui.sdk.bubbles.models.GlanceSwipeUpNudge
import glance.ui.sdk.bubbles.viewmodels.BubbleViewModel
import glance.ui.sdk.bubbles.viewmodels.OnlineFeedViewModel
import glance.ui.sdk.databinding.BubbleLayoutBinding
import glance.ui.sdk.feed.domain.FeedSource
import glance.ui.sdk.view.handler.ContentStateHandler
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ViewStubControllerImpl(
    val context: Context?,
    val viewModel: BubbleViewModel,
    val onlineViewModel: OnlineFeedViewModel,
    val analyticsEventBus: EventBus,
    val binding: BubbleLayoutBinding?,
    val featureRegistry: FeatureRegistry,
    val renderConfig: ConfigValues,
    private val viewStubHandler: ContentStateHandler
) {

    /**
     * Holds the single gesture collector; it is cancelled before a new one starts so two
     * collectors never forward the same swipes. It stays null when the handler has no lifecycle
     * scope.
     */
    private var observeJob: Job? = null
    /**
     * Set by a swipe down on the bubble's own glance; it lets showNudgeAction continue while
     * isKeyboardOpen is non-zero.
     */
    private var swipeDown = false
    /** The page's dislike sheet, which its dislike control opens (DislikeClickListener). */
    var likeDislikeController: LikeDislikeControllerImpl? = null
    /**
     * Created on first use, so the listener exists only once a gesture arrives or a swipe is
     * collected.
     */
    private val gestureListener by lazy { SwipeGestureListener(this) }

    /**
     * Collects nothing when the swipe feature flag is off or the view model is in extreme low
     * bandwidth mode. Otherwise it replaces any earlier collector.
     */
    fun observeGestureSwipeEvent() {
        if (!featureRegistry.isSwipeGestureEnabled.isEnabled) return

        if (!viewModel.isExtremeLowBandwidthMode) {
            observeJob?.cancel(null)
            observeJob = viewStubHandler.getLifecycleScope()?.launch {
                // With no gestureTracker, which is the case after a nudge has been posted, the
                // coroutine ends at once without collecting.
                viewModel.gestureTracker?.gestureEvent?.let {
                    it.collect { event ->
                        when (event) {
                            is SwipeEvent.Up -> {
                                gestureListener.onSwipeUp()
                            }

                            is SwipeEvent.Down -> {
                                gestureListener.onSwipeDown()
                            }

                            is SwipeEvent.Left -> {
                                gestureListener.onSwipeLeft()
                            }

                            is SwipeEvent.Right -> {
                                gestureListener.onSwipeRight()
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Checks run in order and any failure returns without posting a nudge. For example, with
         * isKeyboardOpen at 1 and swipeDown false, canShowNudge is false and nothing happens.
         * nudgeEvent tags which gesture asked for the nudge.
         */
        private fun showNudgeAction(impl: ViewStubControllerImpl, nudgeEvent: String) {
            with(impl.viewModel) {
                val isKeyboardOpen = impl.viewModel.isKeyboardOpen
                val canShowNudge = isKeyboardOpen == 0 || impl.swipeDown
                if (!canShowNudge) return
            }
            if (impl.featureRegistry.isSwipeGestureEnabled.isEnabled) {
                with(impl.viewModel) {
                    // A non-zero UAEPrayerTimeUpdateFlow, an expanded bubble or extreme low
                    // bandwidth each block the nudge.
                    if (UAEPrayerTimeUpdateFlow != 0 || isBubbleExpanded || isExtremeLowBandwidthMode) return

                    // Continues only when showSwipeVideoNudge.value is exactly false, so a null
                    // value also suppresses the nudge.
                    if (showSwipeVideoNudge.value != false) {
                        return
                    }

                    // After the nudge is posted gestureTracker is cleared, so a later
                    // observeGestureSwipeEvent finds no gestureEvent to collect.
                    if (!canShowSwipeNudge() || showSwipeNudge.value == false) {
                        // The nudge carries the current glance id, which may be null, together
                        // with the gesture tag.
                        showGlanceSwipeUpNudge.setValue(GlanceSwipeUpNudge(currentGlanceId, nudgeEvent))
                        gestureTracker = null
                    }
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun onCreateViewAfterViewStubInflated(inflatedView: View) {
        // Every control below is filled from this one glance object.
        val glance: BubbleGlance = viewStubHandler.getGlance()

        binding?.attributionText?.text = glance.attribution.text

        if (featureRegistry.featureShowGlanceViewCount.isEnabled) {
            // A count of 0 or less hides the view count text, as does the feature flag being off.
            if (glance.viewCount > 0L) {
                binding?.viewCountText?.let { it.setVisible() }

                binding?.viewCountText?.text =
                    context?.getString(
                        StringResources.glance_view_count,
                        glance.viewCount.toString()
                    )
            } else {
                binding?.viewCountText?.let { it.setGone() }
            }
        } else {
            binding?.viewCountText?.let { it.setGone() }
        }

        // Like state is read inside a coroutine, so the toggles and like count can change after
        // the synchronous binding below has finished.
        viewStubHandler.getLifecycleScope()?.launch {
            val isGlanceLiked = viewModel.isLikedGlance(glance.glanceId)
            if(isGlanceLiked){
                binding?.likeToggle?.isChecked = true
                // The stored count excludes the user's own like, so it is raised by one for
                // display. For example, likeCount 10 on a liked glance shows "11".
                binding?.likeCountText?.text = (glance.likeCount + 1).toString()

                // Keeps like and dislike from both being checked on the same glance.
                if (binding?.dislikeToggle?.isChecked == true) {
                    binding?.dislikeToggle?.isChecked = false
                }
            }else{
                binding?.likeCountText?.text = glance.likeCount.toString()
            }

            if (onlineViewModel.isOnlineFeedEnabled) {
                if (onlineViewModel.shouldProcessGlance(glance.glanceId)) {
                    onlineViewModel.glanceProcessor.process(glance.glanceId)
                }
            }
        }

        // A likeCount of -1 hides the count; the coroutine above may still set its text.
        if (glance.likeCount == -1L) {
            binding?.likeCountText?.visibility = View.GONE
        } else {
            binding?.likeCountText?.visibility = View.VISIBLE
        }

        binding?.likeContainer?.setOnClickListener(LikeClickListener(this, glance, glance))
        // A missing dislikeProperty hides the dislike control. A null isDislikeEnabled leaves its
        // visibility as it was but still attaches the listener.
        glance.dislikeProperty?.let { dislikeProperty ->
            dislikeProperty.isDislikeEnabled?.let { isDislikeEnabled ->
                binding?.dislikeContainer?.visibility = if (isDislikeEnabled) View.VISIBLE else View.GONE
            }

            binding?.dislikeContainer?.setOnClickListener(DislikeClickListener(this, glance, dislikeProperty, glance))
        } ?: run {
            binding?.dislikeContainer?.visibility = View.GONE
        }

        if (glance.isShareable()) {
            binding?.shareContainer?.let { it.setVisible() }
            binding?.shareIcon?.let { it.setVisible() }
            if (glance.shareCount != -1L) {
                binding?.shareCountText?.let { it.setVisible() }
                binding?.shareCountText?.text = glance.shareCount.toString()
            } else {
                binding?.shareCountText?.let { it.setGone() }
                // Adds a bottom margin to the icon only when the share count is hidden.
                binding.setMarginBottomForShareIcon()
            }

            // The element stays null unless the app icon is loaded, and the ShareClickListener
            // receives this holder.
            val appPackageName = Ref.ObjectRef<String>()

            if (!renderConfig.shouldShowAppShareIcon()) {
                binding?.shareIcon?.setImageResource(DrawableRes.ic_icon_glance_share)
            }else {
                // With no context, the icon is left as it was and the package name stays null.
                if (context != null) {
                    try {
                        // getApplicationIcon throws NameNotFoundException when the configured
                        // package is not installed.
                        val applicationIcon = context.packageManager.getApplicationIcon(renderConfig.shareAppPackageName)
                        binding?.shareIcon?.setImageDrawable(applicationIcon)
                        appPackageName.element = renderConfig.shareAppPackageName
                    } catch (e: PackageManager.NameNotFoundException) {
                        Logger.logException(e)
                        binding?.shareIcon?.setImageResource(DrawableRes.ic_icon_glance_share)
                        // Turns the app-share-icon setting off after a failed lookup, in addition
                        // to showing the default icon.
                        renderConfig.setShowAppShareIcon(false)
                    }
                }
            }

            binding?.shareContainer?.setOnClickListener(ShareClickListener(this, glance, appPackageName))
        } else {
            binding?.shareContainer?.let { it.setGone() }
        }

        // Posting queues the runnable on the view's message queue, so it runs after the current
        // binding pass rather than inside it.
        viewStubHandler.getGestureView()?.let { it.post(GestureViewRunnable(it, this)) }

        viewStubHandler.bindGlance(glance)

        // The CTA is set up only when a context is present.
        context?.run {
            viewStubHandler.setupCta(BubbleViewModel.getCta(glance), true)
        }

        viewStubHandler.onViewStubInflated()

        // The same action serves as both callbacks of the swipe-up detector, so either one clicks
        // the touch overlay.
        val action: () -> Unit = { binding?.touchOverlay?.performClick() }

        val gestureDetector =
            GestureDetector(inflatedView.context, inflatedView.context.swipeUpDetector(action, action))
        binding?.touchOverlay?.setOnTouchListener(GestureTouchListener(gestureDetector))
    }

    /**
     * Changes only margin-type layout params. With no context the margin becomes 0, and
     * reassigning layoutParams asks the view to lay out again.
     */
    private fun BubbleLayoutBinding?.setMarginBottomForShareIcon() {
        this?.shareIcon?.let {
            try {
                (it.layoutParams as? ViewGroup.MarginLayoutParams)?.let { mlp ->
                    mlp.bottomMargin = context?.resources?.getDimensionPixelSize(
                        MeasurmentsR.control_double_extra_space
                    ) ?: 0
                    it.layoutParams = mlp
                }
            } catch (e: Exception) {
                Logger.i("Got exception inside ViewGroup.MarginLayoutParams")
            }
        }
    }

    /**
     * Maps gestures to handler, analytics and nudge actions for its controller. Swipe up does
     * nothing here.
     */
    private class SwipeGestureListener(private val controller: ViewStubControllerImpl) : GestureCallback {

        override fun onSwipeUp() {}

        override fun onSwipeDown() {
            Logger.i("SwipeGestureDetector : onSwipeDown")

            // Only a swipe down on the bubble's own glance sets swipeDown and asks for a nudge.
            if (controller.viewModel.bubbleGlanceId == controller.viewModel.currentGlanceId) {
                controller.swipeDown = true
                showNudgeAction(
                    controller,
                    "swipe_up_video_nudge_action_sd"
                )
            }
        }

        override fun onDoubleTap() {
            controller.viewStubHandler.handleDoubleTap()
        }

        /**
         * holdStarted and holdEnded pair with onPause and onResume so analytics can bracket the
         * time the content is held paused.
         */
        override fun onPause() {
            controller.analyticsEventBus.holdStarted()
            controller.viewStubHandler.pauseContent(BubbleDisplayMode.NUDGE)
        }

        override fun onResume() {
            controller.analyticsEventBus.holdEnded()
            controller.viewStubHandler.resumeContent()
        }

        override fun onSwipeLeft() {
            Logger.i("SwipeGestureDetector : onSwipeLeft")

            showNudgeAction(
                controller,
                "swipe_up_video_nudge_action_sl"
            )
        }

        override fun onSwipeRight() {
            Logger.i("SwipeGestureDetector : onSwipeRight")

            showNudgeAction(
                controller,
                "swipe_up_video_nudge_action_sr"
            )
        }

        /**
         * With a null currentGlanceId, no tap is counted and no nudge or page change happens, but
         * handleTap still runs.
         */
        override fun onTap(region: TapRegion) {
            Logger.i("SwipeGestureDetector : region" + region)

            controller.viewModel.currentGlanceId?.let {
                controller.analyticsEventBus.glanceTapCount(it)

                if (controller.viewModel.isSponsoredCreative && controller.featureRegistry.isSponsoredCreativeClickable.isEnabled) {
                    controller.viewStubHandler.handleSponsoredCreativeClick()
                    // A clickable sponsored creative consumes the tap, so handleTap below is
                    // skipped for it.
                    return
                } else {
                    if (controller.featureRegistry.isSwipeUpTapEnabled.isEnabled) {
                        val json = JsonObject().apply {
                            addProperty("swipe_on_tap", 1)
                        }
                        controller.analyticsEventBus.glanceSwipeOnTap(
                            it,
                            JsonSerializer.toJson(json, true)
                        )
                        // When swipe-on-tap is enabled, any region moves the page right after the
                        // tap is logged with swipe_on_tap set to 1.
                        controller.viewStubHandler.changePage(FeedSource.PageChangeMode.DIRECTION_RIGHT)
                    } else {
                        // Show nudge on the top right or top left region
                        if (region == TapRegion.RegionTop) {
                            showNudgeAction(
                                controller,
                                "swipe_up_video_nudge_action_tr"
                            )
                        } else if (region == TapRegion.RegionTopLeft) {
                            showNudgeAction(
                                controller,
                                "swipe_up_video_nudge_action_tl"
                            )
                        }
                    }
                }
            }

            // Reached on every path except the sponsored-creative return.
            controller.viewStubHandler.handleTap(region)
        }
    }
}
