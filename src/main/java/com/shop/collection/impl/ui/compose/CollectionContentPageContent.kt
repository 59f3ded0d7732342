/*
 * Builds the collection page body as a composable lambda. The body is a full-size column holding
 * three things: a lazy list of collection rows with a status footer, a scroll-to-top effect and a
 * bottom spacer. The rows come from collectionsListContent and the scroll from scrollEffect, and
 * back presses go to backAction. The function keeps no state of its own. The view models, list
 * state, collections list and coroutine scope all come from the caller, which also loads and
 * paginates.
 */
package com.shop.collection.impl.ui.compose

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.shop.collection.impl.viewModel.CollectionViewModel
import com.shop.common.api.ProductActions
import com.shop.common.api.data.CartDetails
import com.shop.common.api.data.CollectionItem
import com.shop.common.api.shared.SharedViewModel
import com.shop.common.composable.Dimens
import com.shop.common.composable.verticalSpacer
import kotlinx.coroutines.CoroutineScope

fun collectionContentPageContent(
    sharedViewModel: SharedViewModel,
    lazyColumnListState: LazyListState,
    collectionViewModel: CollectionViewModel,
    collections: SnapshotStateList<CollectionItem>,
    actions: ProductActions,
    cartDetails: State<CartDetails?>,
    getCollections: () -> Unit,
    coroutineScope: CoroutineScope
): @Composable () -> Unit =
    {
        Column(
            modifier = Modifier
                .fillMaxSize()
        ) {
            // The list reads collections and cartDetails, so added items or a cart change
            // recompose it. lazyColumnListState is the same object the scroll effect below moves.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.spacedBy(Dimens.itemSpacing),
                state = lazyColumnListState,
                horizontalAlignment = Alignment.CenterHorizontally,
                content = collectionsListContent(
                    collections = collections,
                    collectionViewModel = collectionViewModel,
                    actions = actions,
                    sharedViewModel = sharedViewModel,
                    cartDetails = cartDetails,
                    getCollections = getCollections
                )
            )
            // Keyed on shouldScroll. When it turns true, the effect launches a scroll to the top,
            // and scrollToTopEffect then sets it back to false. That change restarts the effect,
            // which finds the flag false and does nothing.
            LaunchedEffect(collectionViewModel.shouldScroll, scrollEffect(collectionViewModel, coroutineScope, lazyColumnListState))
            // The spacer sits below the full-size list inside the column, after the effect, which
            // emits no layout.
            verticalSpacer(size = Dimens.spacerSize)
        }
        BackHandler(sharedViewModel.isInitialized, backAction(actions))
    }
