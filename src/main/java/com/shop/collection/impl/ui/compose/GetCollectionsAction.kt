/*
 * Returns a loader callback for collectionId. It reads the pagination flag and list state, yet
 * loadCollections runs on every call whatever they hold.
 */
package com.shop.collection.impl.ui.compose

import androidx.compose.runtime.State
import com.shop.collection.impl.viewModel.CollectionViewModel
import com.shop.common.api.ListState

fun getCollectionsAction(
    shouldStartPaginate: State<Boolean>,
    collectionViewModel: CollectionViewModel,
    collectionId: String
): () -> Unit =
    {
        // Both branches load the collection.
        if (shouldStartPaginate.value && collectionViewModel.listState.value == ListState.IDLE)
            collectionViewModel.loadCollections(collectionId)
        else
            collectionViewModel.loadCollections(collectionId)
    }
