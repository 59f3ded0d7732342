/*
 * Reports whether pagination should start, and is false whenever canPaginate is false.
 */
package com.shop.collection.impl.ui.compose

import androidx.compose.foundation.lazy.LazyListState
import com.shop.collection.impl.viewModel.CollectionViewModel

/**
 * For example, with 20 items and a last visible index of 16, the check is 16 >= 16, which is true.
 * With no visible items the index counts as 10, so any list of 14 or fewer items qualifies.
 */
fun shouldStartPaginate(
    collectionViewModel: CollectionViewModel,
    lazyColumnListState: LazyListState
): () -> Boolean =
    {
        (
            if (collectionViewModel.canPaginate.value) {
                // Paginate once the last visible item is within 4 items of the end.
                (
                    (lazyColumnListState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 10) >=
                        lazyColumnListState.layoutInfo.totalItemsCount - 4
                    )
            } else {
                false
            }
            )
    }
