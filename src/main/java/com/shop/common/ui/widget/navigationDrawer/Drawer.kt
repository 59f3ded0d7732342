/*
 * Builds the navigation drawer's content: a fixed header that logs a close event, then a body
 * picked by the drawer's UiState. On a successful load, that body is a gender picker, a scrollable
 * list of items and sections, and a fixed footer. The caller owns the UI state, the coroutine
 * scope and the scaffold, and supplies refreshDrawer for retries. A single close lambda is built
 * once and passed to the gender section, every list entry and the footer, so each of them can
 * dismiss the drawer.
 */
package com.shop.common.ui.widget.navigationDrawer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.shop.common.api.ProductActions
import com.shop.common.api.data.DrawerData
import com.shop.common.api.data.ItemData
import com.shop.common.api.data.SectionData
import com.shop.common.api.shared.SharedViewModel
import com.shop.common.composable.ColorTokens
import com.shop.common.composable.Dimens
import com.shop.common.composable.verticalSpacer
import com.shop.common.ui.widget.common.ErrorScreen
import com.shop.common.ui.widget.common.LoaderScreen
import com.shop.common.ui.widget.common.UiState
import com.shop.common.ui.widget.events.TrackEngagementEvent
import com.shop.common.ui.widget.events.addEventProperty
import com.shop.common.ui.widget.events.triggerLogging

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Stateless with respect to drawer data: it renders whatever navDrawerUiState holds, and reports
 * changes only through setGender, refreshDrawer and the drawer state.
 */
@Composable
fun Drawer(
    sharedViewModel: SharedViewModel,
    navDrawerUiState: UiState<DrawerData>,
    scope: CoroutineScope,
    scaffoldState: ScaffoldState,
    actions: ProductActions,
    selectedGender: String?,
    setGender: (String) -> Unit,
    calledFromContext: String,
    refreshDrawer: () -> Unit
) {
    // Helper to close the drawer
    val closeDrawer: () -> Unit = { scope.launch { scaffoldState.drawerState.close() } }

    // White full-size column; the list below takes weight(1f), so the header and footer keep their
    // natural height and only the middle scrolls.
    Column(modifier = Modifier.fillMaxSize().background(Color.White)) {
        // Fixed Header
        TrackEngagementEvent(
            context = "side_menu",
            eventType = "click",
            action = "menu_closed",
            sessionId = sharedViewModel.sessionId,
            source = sharedViewModel.currentCartId,
        ) {
            // These properties are attached to the engagement event's scope before logging. The
            // key "user_id" is filled from getCartId and "gp_id" from getDeviceId, as written.
            addEventProperty("user_id", sharedViewModel.getCartId())
            addEventProperty("gp_id", sharedViewModel.getDeviceId())
            addEventProperty("background_context", calledFromContext)
            // This header close path differs from closeDrawer because it also fires the
            // menu_closed event after closing.
            DrawerHeader(userClosesDrawer = {
                scope.launch {
                    scaffoldState.drawerState.close()
                    // The receiver is qualified because inside launch the plain this is the
                    // CoroutineScope. Since close() suspends until the animation ends, logging
                    // runs only after the drawer has closed, and is skipped if that coroutine is
                    // cancelled first.
                    this@TrackEngagementEvent.triggerLogging()
                }
            })
        }

        // Only Loading, Error and Success draw a body; any other state leaves just the header.
        when (navDrawerUiState) {
            is UiState.Loading -> {
                LoaderScreen()
            }

            is UiState.Error -> {
                // The error screen's retry goes back to the caller through refreshDrawer.
                ErrorScreen(refreshDrawer)
            }

            is UiState.Success -> {
                // Success with null data also shows only the header.
                navDrawerUiState.data?.let { drawerData ->
                    // Fixed Gender Section
                    val genderData = drawerData.genderData
                    // The gender section gets closeDrawer alongside setGender and the current
                    // selection.
                    GenderSection(sharedViewModel = sharedViewModel, Modifier, genderData, selectedGender, setGender, closeDrawer)

                    Divider(
                        modifier = Modifier.fillMaxWidth(1f),
                        color = ColorTokens.divider,
                        thickness = Dimens.dividerThickness,
                        startIndent = 0.dp
                    )

                    // Scrollable Body (Items and Sections)
                    LazyColumn(
                        modifier = Modifier.weight(1f),
                        contentPadding = PaddingValues(vertical = Dimens.itemSpacing),
                        verticalArrangement = Arrangement.spacedBy(Dimens.itemSpacing)
                    ) {
                        // A null item list becomes empty, so the list shows only its vertical
                        // padding.
                        val items = drawerData.items ?: emptyList()
                        // Rendering branches on the getType string. The casts below assume "item"
                        // entries are ItemData and "section" entries are SectionData; a mismatch
                        // throws ClassCastException. Unknown types draw nothing.
                        items(items) { item ->
                            when (item.getType()) {
                                "item" -> {
                                    // Only plain items get a trailing spacer and full-width
                                    // divider. Sections carry no divider here.
                                    DrawerItem((item as ItemData).content, actions, closeDrawer, sharedViewModel, calledFromContext)
                                    verticalSpacer(Dimens.itemSpacing)
                                    Divider(
                                        modifier = Modifier.fillMaxWidth(),
                                        color = ColorTokens.divider,
                                        thickness = Dimens.dividerThickness,
                                        startIndent = 0.dp
                                    )
                                }
                                "section" -> {
                                    DrawerSection(item as SectionData, actions, closeDrawer, sharedViewModel)
                                }
                                else -> {}
                            }
                        }
                    }

                    // Fixed Footer
                    DrawerFooter(
                        Modifier,
                        drawerData.banner,
                        drawerData.shippingPolicy,
                        drawerData.returnPolicy,
                        drawerData.privacyPolicy,
                        drawerData.termsOfService,
                        drawerData.contactUs,
                        actions,
                        closeDrawer, sharedViewModel, calledFromContext
                    )
                }
            }

            else -> {}
        }
    }
}
