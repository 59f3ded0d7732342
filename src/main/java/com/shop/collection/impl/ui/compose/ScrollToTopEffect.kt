/*
 * Jumps to the first item at offset zero, then clears shouldScroll. If the jump is cancelled
 * first, the flag stays set.
 */
package com.shop.collection.impl.ui.compose

import androidx.compose.foundation.lazy.LazyListState
import com.shop.collection.impl.viewModel.CollectionViewModel
import kotlinx.coroutines.CoroutineScope

fun scrollToTopEffect(
    lazyColumnListState: LazyListState,
    collectionViewModel: CollectionViewModel
): suspend CoroutineScope.() -> Unit =
    {
        lazyColumnListState.scrollToItem(0, 0)
        collectionViewModel.shouldScroll = false
    }
