/*
 * Builds the home screen from three state sources, all collected as Compose state: the home view
 * model's feed state and drawer state, and the shared view model's cart details. The gender chosen
 * in the drawer is held locally. That choice keys an effect that reloads the feed and refreshes
 * the cart. The drawer loads once when the page enters composition. The file-level opt-in covers
 * the Koin scope registry, which is used to reach the isolated root scope.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.shop.home.impl.ui.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import com.shop.common.api.ProductActions
import com.shop.common.api.koin.IsolatedKoinContext
import com.shop.common.api.shared.SharedViewModel
import com.shop.common.ui.widget.common.ErrorScreen
import com.shop.common.ui.widget.common.LoaderScreen
import com.shop.common.ui.widget.common.UiState
import com.shop.common.ui.widget.navigationDrawer.Drawer
import com.shop.common.ui.widget.productDrops.ProductDropView
import com.shop.common.ui.widget.toolbar.NavigationItem
import com.shop.common.ui.widget.toolbar.ToolBar
import com.shop.common.ui.widget.toolbar.ToolBarItem
import com.shop.home.impl.viewModel.HomeViewModel
import org.koin.androidx.compose.koinViewModel

/**
 * The shop's home: the toolbar (drawer, play-and-win, the cart with its count) over the feed's
 * first page for [gender] (the stored one when null): the loader, the error screen with its
 * retry, or the feed's product drops. The toolbar's hamburger opens the navigation drawer, whose gender
 * cards keep the user's choice and show the feed for it.
 */
@Composable
fun HomePage(productActions: ProductActions, sharedViewModel: SharedViewModel, gender: String?) {
    // Resolved from the shop's own Koin instance and its root scope rather than the default Koin
    // context.
    val viewModel = koinViewModel<HomeViewModel>(scope = IsolatedKoinContext.koin.scopeRegistry.rootScope)
    val homeState by viewModel.homeState.collectAsState()
    val cartDetails by sharedViewModel.cartDetails.collectAsState()
    val scaffoldState = rememberScaffoldState()
    val scope = rememberCoroutineScope()
    val drawerState by viewModel.drawerState.collectAsState()
    // Keyed on gender: a new gender from the caller resets the local choice, and a drawer pick
    // replaces it until then.
    var selectedGender by remember(gender) { mutableStateOf(gender) }
    // The Unit key means the drawer loads once per entry into composition; after that it reloads
    // only through the drawer's refresh callback.
    LaunchedEffect(Unit) { viewModel.loadDrawer() }
    // Runs on the first composition and again whenever selectedGender changes. loadHomeFeed
    // cancels the previous feed job, so after quick switches only the latest load writes
    // homeState. The cart is refreshed alongside every feed load.
    LaunchedEffect(selectedGender) {
        viewModel.loadHomeFeed(selectedGender)
        sharedViewModel.getCartData()
    }
    // In setGender, selectGender saves the choice and sends the persona first. Assigning
    // selectedGender then restarts the feed effect with that gender. The error screen's retry
    // reloads with the same current choice.
    Scaffold(
        scaffoldState = scaffoldState,
        drawerContent = {
            Drawer(
                sharedViewModel = sharedViewModel,
                navDrawerUiState = drawerState,
                scope = scope,
                scaffoldState = scaffoldState,
                actions = productActions,
                selectedGender = selectedGender,
                setGender = {
                    viewModel.selectGender(it, productActions, fromDrawer = true)
                    selectedGender = it
                },
                calledFromContext = "main_page",
                refreshDrawer = viewModel::loadDrawer,
            )
        },
        topBar = {
            ToolBar(
                actions = productActions,
                navigationAction = NavigationItem.Drawer(sharedViewModel, scope, scaffoldState),
                menuActions = listOf(
                    ToolBarItem.Cfts(sharedViewModel, "main_page"),
                    ToolBarItem.Cart(sharedViewModel, "main_page", cartDetails),
                ),
            )
        },
    ) { padding ->
        when (val state = homeState) {
            is UiState.Loading -> LoaderScreen()
            is UiState.Error -> ErrorScreen { viewModel.loadHomeFeed(selectedGender) }
            is UiState.Success -> androidx.compose.foundation.layout.Box(Modifier.padding(padding)) {
                // data may be null even on Success; the drop view then receives null products and
                // a null title.
                ProductDropView(state.data?.productDrops, state.data?.title, productActions, sharedViewModel)
            }
        }
    }
}
