/*
 * Runs the swipe-up nudge. After a pause it inflates an overlay into the nudge container and
 * builds four animators on the fragment's shared animation helper, whose isRunning flag stops
 * overlapping runs. Slide-down and slide-up move the pager by a fifth of its height and back,
 * while jump-start and jump-end move and fade the overlay's nudge view. Only two animators are
 * started here, and the listeners receive the helper, the pager, the container and a callback that
 * marks the nudge shown.
 */
package glance.ui.sdk.feed.presentation

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.activity.v
import glance.internal.sdk.commons.Logger
import glance.render.sdk.extensions.setVisible
import glance.ui.sdk.LayoutIds
import glance.ui.sdk.ViewIds
import glance.ui.sdk.bubbles.helpers.JumpGlanceCancelListener
import glance.ui.sdk.bubbles.helpers.JumpGlanceEndListener
import glance.ui.sdk.bubbles.helpers.JumpGlanceFrameListener
import glance.ui.sdk.bubbles.helpers.JumpGlanceStartListener
import glance.ui.sdk.bubbles.helpers.SwipeNudgeAlphaUpdater
import glance.ui.sdk.bubbles.helpers.SwipeNudgeTranslationUpdater
import glance.ui.sdk.bubbles.helpers.ViewPagerAnimationUpdater
import glance.ui.sdk.bubbles.helpers.ViewPagerOffsetUpdater
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

internal suspend fun GlanceContainerFragment.canShowGlanceSwipeUpNudge() {
    // delay can be cancelled, so cancelling the caller during this pause ends the call before any
    // overlay is added.
    delay(200L)

    val inflater = layoutInflater
    val glanceSwipeOverlayItem: View = inflater.inflate(LayoutIds.swipe_up_nudge_video_overlay, null)

    // An animation already running is left alone with its overlay, so overlapping calls neither
    // stack animators nor replace the overlay it moves.
    if (viewPagerAnimationHelper.isRunning) return

    // Clearing first leaves the new overlay as the container's only child.
    binding.swipeNudgeContainer.removeAllViews()
    binding.swipeNudgeContainer.addView(glanceSwipeOverlayItem)

    val containerBinding = binding

    // The flag is reset here, and ShowSwipeNudgeAction, given to the slide-up listener, is the
    // only code shown here that sets it back to true.
    feedViewModel.setSwipeUpNudgeShown(false)
    val animationHelper = viewPagerAnimationHelper
    val viewPager = containerBinding.viewPager
    viewPager.let { nonNullViewPager ->
        val nudgeContainer = glanceSwipeOverlayItem.findViewById<View>(ViewIds.root_swipe_nudge)

        val nudgeUiBinding = binding
        val showNudge = ShowSwipeNudgeAction(this)
        val frameContainer = nudgeUiBinding.swipeNudgeContainer

        val adapter = nonNullViewPager.adapter
        if (adapter != null) {
            val itemCount = adapter.c()
            // On the last item, for example item 4 of 5, the call returns after the overlay was
            // added and the flag reset, but before isRunning is set. A null adapter skips this
            // check.
            if (nonNullViewPager.currentItem == itemCount - 1) {
                return
            }
        }
        // For a 2000 px pager, the slide animators run between 0 and -400.
        val offset = nonNullViewPager.height * -0.2f
        // From here on, later calls return at the running guard while this flag stays true.
        animationHelper.isRunning = true
        val duration = animationHelper.duration

        animationHelper.slideDownAnimator = ValueAnimator.ofFloat(0f, offset).apply {
            this.duration = duration
            interpolator = LinearInterpolator()
        }
        animationHelper.slideUpAnimator = ValueAnimator.ofFloat(offset, 0f).apply {
            this.duration = duration
            interpolator = LinearInterpolator()
        }
        // One holder is shared by both pager updaters, so the two animations work on the same
        // mutable float.
        val pageOffset = Ref.FloatRef()
        animationHelper.slideDownAnimator?.addUpdateListener(
            ViewPagerAnimationUpdater(nonNullViewPager, animationHelper, pageOffset)
        )
        animationHelper.slideUpAnimator?.addUpdateListener(
            ViewPagerOffsetUpdater(nonNullViewPager, animationHelper, pageOffset)
        )
        // The jump animators run from 0 to 300 and then from 300 to -200, each for the helper's
        // duration.
        val translationDistance = 300f
        animationHelper.jumpStartAnimator = ValueAnimator.ofFloat(0f, translationDistance).apply {
            this.duration = duration
            interpolator = LinearInterpolator()
        }
        animationHelper.jumpEndAnimator = ValueAnimator.ofFloat(translationDistance, -200f).apply {
            this.duration = duration
            interpolator = LinearInterpolator()
        }
        animationHelper.jumpStartAnimator?.addUpdateListener(SwipeNudgeTranslationUpdater(nudgeContainer))
        val initialAlpha = Ref.FloatRef()

        animationHelper.jumpEndAnimator?.addUpdateListener(
            SwipeNudgeAlphaUpdater(nudgeContainer, initialAlpha)
        )

        // Bind listeners
        animationHelper.jumpStartAnimator?.addListener(JumpGlanceStartListener(animationHelper))
        animationHelper.jumpEndAnimator?.addListener(JumpGlanceFrameListener(frameContainer))
        animationHelper.slideDownAnimator?.addListener(JumpGlanceCancelListener(animationHelper))
        animationHelper.slideUpAnimator?.addListener(
            JumpGlanceEndListener(animationHelper, showNudge, nonNullViewPager)
        )

        // An IllegalStateException here is only logged, and the nudge still proceeds.
        try {
            nonNullViewPager.a()
        } catch (e: IllegalStateException) {
            Logger.log(v.i("IllegalStateException Exception in ViewPagerAnimationHelper: ", e.message))
        }
        animationHelper.pageOffset = 0

        frameContainer?.setVisible()

        // Slide-up and jump-end are never started in this function.
        animationHelper.slideDownAnimator?.start()
        animationHelper.jumpStartAnimator?.start()
    }
}
