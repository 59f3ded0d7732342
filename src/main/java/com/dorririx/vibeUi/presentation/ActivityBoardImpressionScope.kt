/*
 * Adds a stream-type parameter to an impression scope, then reports an activity board impression
 * with the sticky count as a string. It reads the fragment's current stream and analytics logger
 * each time it is invoked.
 */
package com.dorririx.vibeUi.presentation

import androidx.compose.runtime.Composer
import com.dorririx.composableRepository.ImpressionScope
import com.dorririx.composableRepository.addExternalParam
import com.dorririx.vibeUi.sticky.data.StickyItem

internal class ActivityBoardImpressionScope(
    private val fragment: VibeFragment,
    private val stickyList: List<StickyItem>
) : Function3<ImpressionScope, Composer, Int, Unit> {
    override fun invoke(p1: ImpressionScope, p2: Composer, p3: Int) {
        fragment.viewModel.currentStream()?.streamType()?.apply {
            // A stream type containing "rst", ignoring case, is tagged recorded and any other type
            // is tagged live; a null stream or type adds no parameter.
            if (this.contains("rst", true)) addExternalParam(
                p1,
                "stream_type",
                "recorded"
            )
            else addExternalParam(p1, "stream_type", "live")
        }
        fragment.analyticsLogger.trackActivityBoard(
            p1,
            stickyList.size.toString()
        )
    }
}
