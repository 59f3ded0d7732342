package glance.ui.sdk.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Interpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import glance.internal.sdk.commons.Logger
import glance.internal.sdk.commons.dpToPx
import glance.render.sdk.extensions.HeightAnimatorListener
import glance.render.sdk.extensions.setVisibilityState
import glance.sdk.analytics.eventbus.EventBus
import glance.ui.sdk.ColorIds
import glance.ui.sdk.DrawableRes
import glance.ui.sdk.LayoutIds
import glance.ui.sdk.StringResources
import glance.ui.sdk.ViewIds
import glance.ui.sdk.databinding.OfflineNudgeBinding

class OfflineNudgeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /**
     * Starts GONE, so hideOfflineNudgeView does nothing until the nudge has been shown.
     */
    private var nudgeState: NudgeState = NudgeState.GONE
    /**
     * Holds only the most recently started animator, so a later cancel() stops that one and not
     * any earlier one still running.
     */
    private var heightAnimator: ValueAnimator? = null
    private var anchorHeightAnimator: ValueAnimator? = null
    private var onlineAnimator: AnimatorSet? = null
    private val binding: OfflineNudgeBinding

    private val animInterpolator: Interpolator by lazy {
        AccelerateDecelerateInterpolator()
    }
    private val maxHeight: Int by lazy { context.dpToPx(36) }

    init {
        val rootView = LayoutInflater.from(context)
            .inflate(LayoutIds.online_offline_nudge, this, false)
        addView(rootView)
        val nullableImage: ImageView? = ViewBindings.findChildViewById(rootView, ViewIds.img_offline_nudge)
        val nullableText: TextView? = ViewBindings.findChildViewById(rootView, ViewIds.tv_offline_nudge_msg)
        if (nullableImage == null || nullableText == null) {
            // Names the missing child; when both are missing, the image ID is reported.
            val missingId = nullableImage?.let { ViewIds.tv_offline_nudge_msg }
                ?: ViewIds.img_offline_nudge
            throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(missingId)}")
        } else {
            // The inflated root is passed as both the binding root and the container.
            binding = OfflineNudgeBinding(rootView as LinearLayout, nullableImage, rootView, nullableText)
        }
    }

    companion object {

        /**
         * Companion state, so it is shared by every instance: at most one offline event is sent
         * per offline period across all nudges.
         */
        private var eventSent = false

        /**
         * -1 means no offline period is open. It is set by the first showOfflineNudge and cleared
         * once the event is sent.
         */
        var offlineStartTime: Long = -1

        /**
         * Collapses the nudge (and the anchor view, if any) unless it is already gone.
         *
         * Bits of [nudgeFlag]: 0x1 drops the anchor view, 0x2 collapses over 500 ms
         * instead of instantly.
         */
        @JvmStatic
        fun OfflineNudgeView.hideOfflineNudgeView(
            anchorView: View?,
            nudgeFlag: Int
        ) {
            val anchor = if ((nudgeFlag and 0x1) != 0) null else anchorView
            val duration = if ((nudgeFlag and 0x2) != 0) 500L else 0L
            // Repeated hides are ignored, so a collapse is never restarted on a view that is
            // already gone.
            if (nudgeState != NudgeState.GONE) {
                Logger.i("showOfflineNudge : showOnlineNudge hideOfflineNudgeView")
                nudgeState = NudgeState.GONE
                // Stops the latest height animations of the container and anchor so they cannot
                // keep writing heights while the collapse runs.
                heightAnimator?.cancel()
                anchorHeightAnimator?.cancel()
                collapse(duration, anchor)
                requestLayout()
                invalidate()
            }
        }

        /**
         * Shows the offline nudge with the given heading (or the default offline message)
         * and expands it, together with the anchor view if one is given.
         *
         * Bits of [nudgeFlag]: 0x2 uses the offline icon, 0x4 drops the anchor view.
         */
        @JvmStatic
        fun OfflineNudgeView.showOfflineNudge(
            heading: String?,
            anchorView: View?,
            nudgeFlag: Int
        ) {
            val icon: Int = if ((nudgeFlag and 0x2) != 0) {
                DrawableRes.ic_offline_nudge_nw_off
            } else {
                0
            }
            val anchor = if ((nudgeFlag and 0x4) != 0) null else anchorView
            // Repeated offline signals do not restart the expansion or move the start time.
            if (nudgeState == NudgeState.OFFLINE) {
                return
            }
            onlineAnimator?.removeAllListeners()
            onlineAnimator?.end()
            nudgeState = NudgeState.OFFLINE
            eventSent = false
            // Keeps the earliest start if an earlier offline period ended without an online event,
            // e.g. after a hide.
            if (offlineStartTime == -1L) {
                offlineStartTime = System.currentTimeMillis()
            }
            Logger.i("showOfflineNudge : showOfflineNudge offline nudge with animation")
            val message = context.getString(StringResources.msg_offline_nudge)
            val title = if (heading.isNullOrEmpty()) message else heading
            val textColor = ColorIds.glance_offline_nudge_txt

            binding.text.text = title
            binding.text.setTextColor(ContextCompat.getColor(context, textColor))
            binding.image.setImageResource(icon)
            binding.container.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    ColorIds.glance_offline_nudge_bg
                )
            )
            // The anchor expands with the same height and duration, so the two move together.
            anchor?.let { animateHeight(it, 0, maxHeight, 1000); anchorHeightAnimator = heightAnimator }
            animateHeight(binding.container, 0, maxHeight, 1000)
        }

        /**
         * Switches a visible offline nudge to the online state: reports the offline
         * duration once, fades in the online message and icon, turns the background
         * green and collapses the nudge when the animation ends.
         *
         * Bits of [nudgeFlag]: 0x4 uses an empty glance id, 0x8 an empty bubble id,
         * 0x10 the online icon, 0x20 drops the anchor view.
         */
        @JvmStatic
        fun OfflineNudgeView.showOnlineNudge(
            eventBus: EventBus?,
            heading: String?,
            glanceId: String,
            bubbleId: String,
            anchorView: View?,
            nudgeFlag: Int
        ) {
            val glanceId = if ((nudgeFlag and 0x4) != 0) "" else glanceId
            val bubbleId = if ((nudgeFlag and 0x8) != 0) "" else bubbleId
            val icon: Int = if ((nudgeFlag and 0x10) != 0) {
                DrawableRes.ic_offline_nudge_nw_on
            } else {
                0
            }
            val anchor = if ((nudgeFlag and 0x20) != 0) null else anchorView

            Logger.i("showOfflineNudge : showOnlineNudge invoked")
            // Only an OFFLINE nudge can switch to online. From GONE or ONLINE it returns, so this
            // sequence runs at most once per offline period.
            if (nudgeState != NudgeState.OFFLINE) {
                Logger.i("showOfflineNudge : showOnlineNudge method callback removed")
                return
            } else {
                nudgeState = NudgeState.ONLINE
            }

            if (!eventSent) {
                Logger.i("showOfflineNudge : executeOnAnimationEnd EVENT FIRED")
                eventSent = true

                val startTime = offlineStartTime
                val endTime = System.currentTimeMillis()
                // For example, startTime 1000 and endTime 5000 give {"startTime": 1000,"endTime":
                // 5000}.
                val returnString = "{\"startTime\": $startTime," +
                        "\"endTime\": $endTime" +
                        "}"
                eventBus?.sendOfflineNudgeEvent(glanceId, bubbleId, returnString)
                // Clears the start so the next offline period records a fresh one.
                offlineStartTime = -1
            }

            val animatorSetEnter = AnimatorSet()
            val message = context.getString(StringResources.msg_online_nudge)
            val title = if (heading.isNullOrEmpty())
                message else heading
            val textColor = ColorIds.white

            val textView = binding.text
            // With a single value it fades from the current alpha to 0. One REVERSE repeat fades
            // back in, so the whole animation takes 2000 ms.
            val textAnimator = ObjectAnimator.ofFloat(textView,
                View.ALPHA, 0f)
            textAnimator.duration = 1000
            textAnimator.repeatCount = 1
            textAnimator.repeatMode = ValueAnimator.REVERSE
            textAnimator.addListener(object : AnimatorListenerAdapter() {
                // Fires when alpha reaches 0, so the text and colour change while the view is
                // invisible.
                override fun onAnimationRepeat(animation: Animator) {
                    textView.text = title
                    textView.setTextColor(ContextCompat.getColor(context, textColor))
                }
            })

            val imageView = binding.image
            val imageAnimator = ObjectAnimator.ofFloat(imageView,
                View.ALPHA, 0f)
            imageAnimator.duration = 1000
            imageAnimator.repeatCount = 1
            imageAnimator.repeatMode = ValueAnimator.REVERSE
            imageAnimator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationRepeat(animation: Animator) {
                    imageView.setImageResource(icon)
                }
            })

            val animatorSetTxtAndImgAnim = AnimatorSet()
            animatorSetTxtAndImgAnim.playTogether(imageAnimator, textAnimator)

            val colorFrom = ContextCompat.getColor(context, ColorIds.glance_offline_nudge_bg)
            val colorTo = ContextCompat.getColor(context, ColorIds.glance_green)
            // ofArgb blends the colours channel by channel rather than as raw ints.
            // "backgroundColor" is resolved to setBackgroundColor. Its 2000 ms matches the fade
            // out and back in.
            val backgroundListAnimator = ObjectAnimator.ofArgb(binding.container,
                "backgroundColor", colorFrom, colorTo)
            backgroundListAnimator.duration = 2000

            animatorSetEnter.playTogether(animatorSetTxtAndImgAnim, backgroundListAnimator)

            onlineAnimator = AnimatorSet().apply {
                // Nothing in this class rotates the container, so this acts as a 2000 ms pause
                // before the collapse.
                val rotationAnimator = ObjectAnimator.ofFloat(binding.container,
                    View.ROTATION, 0f)
                rotationAnimator.duration = 2000
                rotationAnimator.interpolator = animInterpolator

                // 2000 ms enter plus 2000 ms pause, then the end listener runs about 4 s after
                // start.
                playSequentially(animatorSetEnter, rotationAnimator)

                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // Flag 0 keeps the anchor and gives duration 0, so the collapse is
                        // instant.
                        this@showOnlineNudge.hideOfflineNudgeView(anchor, 0)
                    }
                })
                start()
            }
        }

    }

    /**
     * Handles the animation of the view's height.
     *
     * This function creates and manages a `ValueAnimator` to smoothly transition
     * the height of the given `view` from `from` to `to`. The animation lasts for the given `duration`.
     *
     * @param view The view to apply the height animation to.
     * @param from The starting height (in pixels).
     * @param to The ending height (in pixels).
     * @param duration The duration of the animation (in milliseconds).
     */
    fun animateHeight(view: View, from: Int, to: Int, duration: Long) {
        heightAnimator = ValueAnimator.ofInt(from, to)
        heightAnimator?.apply {
            this.duration = duration
            addUpdateListener(HeightAnimatorListener(1, view))
            start()
        }
    }

    /**
     * Collapses the offline nudge view with an animation.
     *
     * Shrinks the anchor view (if any) and the nudge container by animating
     * their heights back to 0.
     *
     * @param duration: The duration of the collapse animation in milliseconds.
     * @param anchorView: An optional view collapsed together with the nudge.
     */
    fun collapse(duration: Long, anchorView: View?) {
        // Starts from maxHeight, not from the current height.
        anchorView?.let { animateHeight(it, maxHeight, 0, duration) }
        animateHeight(binding.container, maxHeight, 0, duration)
    }

    /**
     * To enable offline nudge, used to make nudge visible.
     */
    fun showIfOffline() {
        // Has no effect while the nudge is ONLINE or GONE.
        if (nudgeState == NudgeState.OFFLINE) {
            setVisibilityState(true, false)
        }
    }

    /**
     * Hides the nudge while it is in the offline state.
     */
    fun hideIfOffline() {
        if (nudgeState == NudgeState.OFFLINE) {
            setVisibilityState(false, false)
        }
    }

    /**
     * Moves to the gone state whatever the current state is and clears the nudge layout.
     */
    fun reset() {
        nudgeState = NudgeState.GONE
        // Clears the children of the inflated layout, not of this view; the binding still points
        // at the removed views.
        binding.root.removeAllViews()
        binding.root.requestLayout()
        binding.root.invalidate()
    }
}
