/*
 * Builds the effect block that launches scrollToTopEffect whenever shouldScroll is set. The launch
 * happens in the caller's coroutineScope rather than the effect's own, so a restart of the effect
 * does not cancel the scroll.
 */
package com.shop.collection.impl.ui.compose

import androidx.compose.foundation.lazy.LazyListState
import com.shop.collection.impl.viewModel.CollectionViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun scrollEffect(
    collectionViewModel: CollectionViewModel,
    coroutineScope: CoroutineScope,
    lazyColumnListState: LazyListState
): suspend CoroutineScope.() -> Unit    =
        {
            if (collectionViewModel.shouldScroll) coroutineScope.launch(
                block = scrollToTopEffect(lazyColumnListState, collectionViewModel)
            )
        }
