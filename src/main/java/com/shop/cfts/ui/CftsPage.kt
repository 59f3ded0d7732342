/*
 * Renders a paged list of CFT cards under a toolbar with a cart action, using a view model taken
 * from an isolated Koin container instead of the global one. The view model holds the title, the
 * list, the next-page cursor and a list state that chooses between the loader, the error screen
 * with retry, or the list. The shared view model supplies cart data, back handling and the fields
 * sent with page-view events. Scrolling near the end flips a derived flag that keys the fetch
 * effect, and closing a web view sends a second page-view event.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.shop.cfts.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.shop.common.api.ListState
import com.shop.common.api.ProductActions
import com.shop.common.api.data.CftCard
import com.shop.common.api.koin.IsolatedKoinContext
import com.shop.common.api.shared.SharedViewModel
import com.shop.common.composable.Dimens
import com.shop.common.ui.widget.cfts.CardCFTView
import com.shop.common.ui.widget.common.Container
import com.shop.common.ui.widget.common.ErrorScreen
import com.shop.common.ui.widget.common.LoaderScreen
import com.shop.common.ui.widget.events.TrackImpressionEvent
import com.shop.common.ui.widget.events.addEventParam
import com.shop.common.ui.widget.events.markTracked
import com.shop.common.ui.widget.toolbar.ToolBar
import com.shop.common.ui.widget.toolbar.ToolBarItem
import com.shop.common.ui.widget.toolbar.NavigationItem
import com.shop.cfts.viewModel.CftsViewModel

import org.koin.androidx.compose.koinViewModel

@Composable
fun CftsPage(
    actions: ProductActions,
    sharedViewModel: SharedViewModel
) {
    val isWebViewClosed = sharedViewModel.isWebViewClosed.collectAsState()
    // Looking up the root scope through the scope registry is the Koin internal API that the
    // file-level opt-in permits.
    val scope = IsolatedKoinContext.koinApp.koin.scopeRegistry.rootScope
    val viewModel = koinViewModel<CftsViewModel>(scope = scope)
    val title = viewModel.title.collectAsState()
    val cartDetails by sharedViewModel.cartDetails.collectAsState()
    val listState = rememberLazyListState()
    val cfts = viewModel.cfts
    // Load the next page once the list is idle and scrolled close to its end
    val shouldStartPaginate = remember {
        derivedStateOf {
            // Pagination needs a cursor other than "0", an IDLE state and a last visible index at
            // most four below the item count. For example, with 20 items and index 16 visible, 16
            // >= 16 is true. With nothing laid out, the fallback index 10 is used, so a list of 14
            // or fewer items passes.
            viewModel.nextPageCursor() != "0" && viewModel.isLoading.value == ListState.IDLE &&
                    (listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index
                        ?: 10) >= (listState.layoutInfo.totalItemsCount - 4)
        }
    }
    // The constant key loads the cart data once each time the page enters composition, not on
    // every recomposition.
    LaunchedEffect(key1 = "init") {
        sharedViewModel.getCartData()
    }

    // LaunchedEffect starts when the page is first composed and again whenever the flag changes.
    // fetchData therefore runs on the first composition and on every flip, including the flip from
    // true back to false.
    LaunchedEffect(key1 = shouldStartPaginate.value) {
        viewModel.fetchData()
    }

    TrackImpressionEvent(
        "play_and_win",
        "page_viewed",
        sharedViewModel.parentImpressionChild, sharedViewModel.currentChild
    ) {
        addEventParam("", sharedViewModel.gameSource)
        addEventParam("user_id", sharedViewModel.userId)
        addEventParam("", sharedViewModel.entrySource)
        addEventParam("utm_medium", sharedViewModel.utmMedium)
        addEventParam("glanceId", sharedViewModel.utmMedium)
        addEventParam("card_source", sharedViewModel.cardSource)
        // The constant key marks the impression once and records this page as the current child,
        // which later events report as their source page.
        LaunchedEffect(key1 = "impressionEvent") {
            markTracked()
            sharedViewModel.currentChild = "play_and_win"
        }
    }
    Container {
        Column(modifier = Modifier.fillMaxSize()) {
            ToolBar(
                actions = actions,
                title = title.value,
                navigationAction = NavigationItem.Back,
                menuActions = listOf(ToolBarItem.Cart(sharedViewModel, "", cartDetails))
            )

            when (viewModel.isLoading.value) {
                ListState.LOADING -> LoaderScreen()
                // Retry calls the same fetchData that pagination uses, so the view model decides
                // which page to request.
                ListState.ERROR -> ErrorScreen { viewModel.fetchData() }
                else -> {
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        state = listState,
                        contentPadding = PaddingValues(vertical = Dimens.paddingRegular),
                        verticalArrangement = Arrangement.spacedBy(Dimens.paddingRegular)
                    ) {
                        itemsIndexed(cfts) { _, item ->
                            if (item.type == "") {
                                CardCFTView(
                                    (item as? CftCard)?.cardData,
                                    actions,
                                    sharedViewModel,
                                    "play_and_win",
                                    "cft_clicked"
                                )
                            }
                        }
                        // Keying the footer by the list state makes Compose treat it as a new item
                        // each time the state changes. The loader appears only while the next page
                        // is loading.
                        item(key = viewModel.isLoading.value) {
                            if (viewModel.isLoading.value == ListState.PAGINATING) {
                                LoaderScreen()
                            }
                        }
                    }
                }
            }
        }
        // The back handler is active only while the shared flag allows it, and then delegates
        // navigation to the host's moveToBack action.
        BackHandler(sharedViewModel.isBackEnabled) {
            actions.moveToBack.invoke()
        }
        TrackImpressionEvent(
            "play_and_win",
            "page_viewed",
            sharedViewModel.parentImpressionChild, sharedViewModel.currentChild
        ) {

            addEventParam("", sharedViewModel.gameSource)
            addEventParam("user_id", sharedViewModel.userId)
            addEventParam("utm_medium", sharedViewModel.utmMedium)
            // Keying on the collected flag relaunches this effect each time a web view reports
            // being closed.
            LaunchedEffect(key1 = isWebViewClosed.value) {
                // Track the page again after returning from a closed web view
                if (sharedViewModel.isWebViewClosed.value) {
                    addEventParam("source_page", sharedViewModel.currentChild)
                    markTracked()
                    // Clearing the flag changes the key and relaunches the effect. The check above
                    // then fails, so each closing is tracked once.
                    sharedViewModel.isWebViewClosed.value = false
                }
            }
        }
    }
}
