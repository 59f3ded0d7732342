/*
 * Describes the lazy list as one row per collection item, drawn by collectionItemContent. A single
 * footer item follows the rows and shows loading, an error or nothing, depending on the list
 * state.
 */
package com.shop.collection.impl.ui.compose

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.shop.collection.impl.viewModel.CollectionViewModel
import com.shop.common.api.ProductActions
import com.shop.common.api.data.CartDetails
import com.shop.common.api.data.CollectionItem
import com.shop.common.api.shared.SharedViewModel

/**
 * count is read from collections each time the lambda runs, and with key null the rows are keyed
 * by position. The footer is keyed by listState.value, so each state change gives it a new key and
 * a fresh composition, dropping whatever it remembered.
 */
fun collectionsListContent(
    collections: SnapshotStateList<CollectionItem>,
    collectionViewModel: CollectionViewModel,
    actions: ProductActions,
    sharedViewModel: SharedViewModel,
    cartDetails: State<CartDetails?>,
    getCollections: () -> Unit
): (LazyListScope.() -> Unit) =
    {
        items(
            count = collections.size,
            key = null,
            contentType = collectionItemContentType(collections),
            itemContent = collectionItemContent(
                items = collections,
                actions = actions,
                sharedViewModel = sharedViewModel,
                collectionViewModel = collectionViewModel,
                cartDetails = cartDetails
            )
        )
        item(
            content = collectionStateItem(
                collectionViewModel = collectionViewModel,
                getCollections = getCollections
            ),
            key = collectionViewModel.listState.value
        )
    }
