/*
 * Hosts a collection's screen. The route turns a missing id into an empty one, and the content
 * takes its view model from the root scope of the isolated Koin instance, loads pages through it
 * and draws the rows. A first load runs for each id, and the next page loads once the list nears
 * its end while the state is idle. Cart and impression tracking run alongside. The opt-in is
 * needed to read the scope registry, which is an internal Koin API.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.shop.collection.impl.ui.compose

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import com.shop.collection.impl.viewModel.CollectionViewModel
import com.shop.common.api.ListState
import com.shop.common.api.ProductActions
import com.shop.common.api.koin.IsolatedKoinContext
import com.shop.common.api.shared.SharedViewModel
import com.shop.common.ui.widget.events.TrackImpressionEvent
import org.koin.androidx.compose.koinViewModel

/** The collection route: the page of [collectionId] (none given: an empty id, which the backend refuses). */
@Composable
fun CollectionPage(productActions: ProductActions, sharedViewModel: SharedViewModel, collectionId: String?) {
    CollectionContentPage(collectionId.orEmpty(), productActions, sharedViewModel)
}

/**
 * A collection's rows a page at a time: the first page on opening, the next once the list is
 * scrolled near its end; the cart count for the header's badge; the page's impression.
 */
@Composable
fun CollectionContentPage(collectionId: String, actions: ProductActions, sharedViewModel: SharedViewModel) {
    // Resolved from the isolated Koin's root scope rather than from the default Koin context.
    val collectionViewModel =
        koinViewModel<CollectionViewModel>(scope = IsolatedKoinContext.koin.scopeRegistry.rootScope)
    val lazyColumnListState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    val cartDetails = sharedViewModel.cartDetails.collectAsState()
    val isWebViewClosed = sharedViewModel.isWebViewClosed.collectAsState()
    // This derived state is built once. Because it changes only when its result changes, the
    // effect below sees flips between true and false rather than every scroll frame.
    val shouldStartPaginate = remember { derivedStateOf(shouldStartPaginate(collectionViewModel, lazyColumnListState)) }
    // Keyed by collectionId, so a new id gets a fresh action bound to it.
    val getCollections = remember(collectionId) { getCollectionsAction(shouldStartPaginate, collectionViewModel, collectionId) }

    // Restarts whenever collectionId changes, and runs the first load for the new id.
    LaunchedEffect(collectionId, getCollectionsEffect(getCollections))
    LaunchedEffect(shouldStartPaginate.value) {
        // The idle check stops a scroll from starting a second load while one is running, and
        // stops loading after the last page or after an error.
        if (shouldStartPaginate.value && collectionViewModel.listState.value == ListState.IDLE) getCollections()
    }
    // The key is a constant, so recomposition doesn't restart this effect.
    LaunchedEffect("cart", sharedViewModelEffect(sharedViewModel))

    TrackImpressionEvent("trends_page", "page_viewed", sharedViewModel.sessionId, sharedViewModel.cartId) {
        trackImpressionContent(sharedViewModel)(this)
        trackAndCollectContent(sharedViewModel, isWebViewClosed)(this)
    }
    // The helper returns a composable lambda, which is invoked right away.
    collectionContentPageContent(
        sharedViewModel, lazyColumnListState, collectionViewModel, collectionViewModel.collections,
        actions, cartDetails, getCollections, coroutineScope,
    )()
}
