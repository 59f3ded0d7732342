/*
 * Collects sticky items into a snapshot list, pairing each item with the composable that renders
 * it.
 */
package com.dorririx.vibeUi.activityBoard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.dorririx.vibeUi.sticky.data.StickyItem

class VibesLazyListScopeImpl : ActivityBoardLazyScope {

    val itemsAccessor by lazy { itemsState }
    private val itemsState by lazy { SnapshotStateList<IndexedListItem>() }

    override fun addItems(content: @Composable (item: StickyItem) -> Unit, items: List<StickyItem>) {
        // Each call replaces the previous items rather than appending, so the list holds only the
        // latest batch.
        itemsState.clear()
        items.forEach { item ->
            itemsState.add(IndexedListItem(item, content))
        }
    }
}
