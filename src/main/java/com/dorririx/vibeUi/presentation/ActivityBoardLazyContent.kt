/*
 * Builds the lazy activity board content by passing the sticky list to the scope's stickyItems
 * builder, wrapping each item's reaction content in an engagement tracker.
 */
package com.dorririx.vibeUi.presentation

import com.dorririx.common.extentions.LottieExt
import com.dorririx.composableRepository.trackEngagementEvent
import com.dorririx.vibeUi.activityBoard.ActivityBoardLazyScope
import com.dorririx.vibeUi.sticky.data.StickyItem

internal class ActivityBoardLazyContent(
    private val stickyList: List<StickyItem>,
    private val fragment: VibeFragment,
    private val lottieExt: LottieExt,
    private val recompositionState: Boolean,
    private val dirty: Int
) : Function1<ActivityBoardLazyScope, Unit> {
    override fun invoke(p1: ActivityBoardLazyScope) {
        p1.stickyItems({
            val item = it
            // Each item is logged as a sticky reaction click on the activity board, and every
            // item's reaction gets the same lottie helper, recomposition flag and dirty value from
            // this object.
            trackEngagementEvent("sticky", "click", "reaction", null, "activity_board", null, null, null) {
                ActivityBoardStickyReaction(
                    fragment = fragment,
                    item = item,
                    lottieExt = lottieExt,
                    recomposition = recompositionState,
                    dirty = dirty
                ).invoke()
            }
        }, stickyList)
    }
}
