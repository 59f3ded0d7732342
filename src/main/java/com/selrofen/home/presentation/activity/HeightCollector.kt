/*
 * Plays each tab animation state on the tabs container. Once that animation ends, it updates the
 * swipe container. Nested scrolling follows the seek bar's slidability, and the tab pager is set
 * from the state.
 */
package com.selrofen.home.presentation.activity

import com.selrofen.base.ui.models.TabAnimationState
import glance.ui.sdk.extensions.doOnEnd
import kotlinx.coroutines.flow.FlowCollector

internal class HeightCollector(private val activity: GlHomeActivity) :
    FlowCollector<TabAnimationState?> {
    override suspend fun emit(value: TabAnimationState?) {
        // Null states are ignored, so no animation starts.
        value ?: return
        val animation = value.animation
        activity.binding.tabsContainer.startAnimation(animation)
        // The swipe container is changed only after the animation finishes, not when it starts.
        animation.doOnEnd {
            activity.swipeContainer.isNestedScrollingEnabled =
                activity.presentationHelper.isSeekBarSlidable
            // Only an expanding state passes the view pager. Otherwise null is passed.
            activity.swipeContainer.setTabViewPager(activity.binding.viewPager.takeIf { value.isExpand })
        }
    }
}
