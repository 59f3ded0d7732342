/*
 * Handles a sticky deletion callback by logging it when the deletion flag is set, then flipping a
 * shared recomposition state.
 */
package com.dorririx.vibeUi.presentation

import androidx.compose.runtime.MutableState
import com.dorririx.composableRepository.ImpressionScope
import com.dorririx.vibeUi.sticky.data.StickyItem

class StickyDeletedImpression(
    private val isStickyDeleted: MutableState<Boolean>,
    private val fragment: VibeFragment,
    private val stickyDeletedScope: ImpressionScope,
    private val recompositionState: MutableState<Boolean>
) : Function2<StickyItem?, String?, Unit> {
    override fun invoke(stickyItem: StickyItem?, deletedBy: String?) {
        if (isStickyDeleted.value) {
            fragment.vibeAnalyticsLogger.trackStickyDeleted(
                stickyDeletedScope,
                stickyItem,
                deletedBy
            )
        }
        // The toggle runs on every call, logged or not, so readers of this state see a change for
        // each deletion callback.
        recompositionState.value = !recompositionState.value
    }
}
