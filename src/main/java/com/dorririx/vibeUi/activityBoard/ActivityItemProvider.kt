/*
 * Feeds a lazy layout from a State list. The item count tracks the list size, and each index
 * renders its item through that item's own content lambda.
 */
package com.dorririx.vibeUi.activityBoard

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

@OptIn(ExperimentalFoundationApi::class)
class ActivityItemProvider(
    val items: State<List<IndexedListItem>>
) : LazyLayoutItemProvider {
    override val itemCount: Int
        get() = items.value.size

    @Composable
    override fun Item(index: Int, key: Any) {
        // An index outside the list composes nothing instead of throwing.
        val indexedItem = items.value.getOrNull(index) ?: return
        indexedItem.content(indexedItem.item)
    }
}
