/*
 * Renders the sticky list inside the given box scope and wires each list callback to a handler
 * class. Reaction taps go to StickyItemSelectHandler with the engagement scope held from
 * construction. Scrolls go to ScrollImpressionHandler with the impression scope passed at invoke
 * time. Zone selection goes to the no-op handler.
 */
package com.dorririx.vibeUi.presentation

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.dorririx.vibeUi.sticky.data.StickyItem
import com.dorririx.vibeUi.sticky.view.stickyListViewComponent

/**
 * Composable content for sticky list with reactions and interactions.
 */
internal class StickyListContent(
    private val fragment: VibeFragment,
    private val boxScope: BoxScope,
    private val stickyStateList: androidx.compose.runtime.snapshots.SnapshotStateList<StickyItem>,
    private val listState: LazyListState,
    private val dirty: Int,
    private val reactionScope: com.dorririx.composableRepository.EngagementScope
) : @Composable (com.dorririx.composableRepository.ImpressionScope) -> Unit {

    @Composable
    override fun invoke(scrollScope: com.dorririx.composableRepository.ImpressionScope) {
        // Both handlers are built anew on each composition. The timer is hidden and progress is
        // shown. Read mode follows the view model's flag as it reads at composition time.
        boxScope.stickyListViewComponent(
            stickyConfirmationHandler = null,
            zoneSelectHandler = StickyItemNoOpHandler,
            stickyItemList = stickyStateList,
            lottieExt = fragment.lottieExt,
            onReactionClick = StickyItemSelectHandler(fragment, reactionScope),
            showTimer = false,
            progress = true,
            borderSize = 60.dp,
            onScroll = ScrollImpressionHandler(fragment, scrollScope),
            listState = listState,
            readMode = fragment.viewModel.flags().isReadModeEnabled()
        )
    }
}
