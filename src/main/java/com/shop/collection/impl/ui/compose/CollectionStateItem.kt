/*
 * Picks the list footer from the view model's current list state.
 */
package com.shop.collection.impl.ui.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.shop.collection.impl.viewModel.CollectionViewModel
import com.shop.common.api.ListState
import com.shop.common.ui.widget.common.ErrorScreen
import com.shop.common.ui.widget.common.LoaderScreen

fun collectionStateItem(
    collectionViewModel: CollectionViewModel,
    getCollections: () -> Unit
): @Composable LazyItemScope.() -> Unit = {
    when (collectionViewModel.listState.value) {
        // Loading and paginating show the same loader, while an exhausted list and any unlisted
        // state show nothing.
        ListState.LOADING -> LoaderScreen()
        ListState.PAGINATION_EXHAUST -> Unit
        ListState.PAGINATING -> LoaderScreen()
        // The retry lambda is remembered per getCollections, so recompositions reuse it until a
        // different function is passed in.
        ListState.ERROR -> ErrorScreen(onRefresh = remember(getCollections) { retryAction(getCollections) })
        else -> Unit
    }
}
