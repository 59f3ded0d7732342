package com.dorririx.vibeUi.activityBoard

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList

internal class ActivityBoardItemProviderRememberState(
    private val layoutScope: VibesLazyListScopeImpl,
    private val vibesLazyListScopeState: State<ActivityBoardLazyScope.() -> Unit>
) : () -> SnapshotStateList<IndexedListItem> {

    override fun invoke(): SnapshotStateList<IndexedListItem> {
        // Reading the block through State on each call lets a changed builder be applied.
        vibesLazyListScopeState.value.invoke(layoutScope)
        return layoutScope.itemsAccessor
    }
}
