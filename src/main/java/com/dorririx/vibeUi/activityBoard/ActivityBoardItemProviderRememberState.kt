package com.dorririx.vibeUi.activityBoard

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList

internal class ActivityBoardItemProviderRememberState(
    private val layoutScope: VibesLazyListScopeImpl,
    private val vibesLazyListScopeState: State<ActivityBoardLazyListScope.() -> Unit>
) : () -> SnapshotStateList<IndexedListItem> {

    override fun invoke(): SnapshotStateList<IndexedListItem> {
        // Reading the block through State on each call lets a changed builder be applied. The cast
        // assumes itemsAccessor holds a SnapshotStateList.
        vibesLazyListScopeState.value.invoke(layoutScope)
        return layoutScope.itemsAccessor.value as SnapshotStateList<IndexedListItem>
    }
}
