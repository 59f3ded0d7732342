/*
 * Renders the hamburger icon that opens the scaffold's navigation drawer, wrapped in an impression
 * tracker for the side menu. The constructor supplies the shared view model, a coroutine scope and
 * the scaffold state whose drawer is opened. The tracker's block adds parameters from the view
 * model, and the icon's click marks the impression tracked before opening the drawer.
 */
package com.shop.common.ui.widget.toolbar

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.shop.common.api.ProductActions
import com.shop.common.api.shared.SharedViewModel
import com.shop.common.ui.widget.DrawableIcons
import com.shop.common.ui.widget.events.TrackImpressionEvent
import com.shop.common.ui.widget.events.addEventParam
import com.shop.common.ui.widget.events.markTracked
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DrawerMenuContent(
    private val sharedViewModel: SharedViewModel,
    private val scope: CoroutineScope,
    private val scaffoldState: ScaffoldState
) {
    @Composable
    operator fun invoke(
        actions: ProductActions
    ) {
        // generateSessionId is inside remember, so it runs only when this call first enters
        // composition and not on every recomposition. A fresh ID is made only if the call leaves
        // composition and returns.
        TrackImpressionEvent(
            context = "side_menu",
            action = "menu_viewed",
            sessionId = remember { sharedViewModel.generateSessionId() },
            source = sharedViewModel.cartId
        ) {
            addEventParam("utm_src", sharedViewModel.utmSource)
            addEventParam("user_id", sharedViewModel.userId)
            addEventParam("gp_id", sharedViewModel.deviceId)
            addEventParam("utm_medium", sharedViewModel.utmMedium)
            addEventParam("glanceId", sharedViewModel.utmMedium)
            addEventParam("card_source", sharedViewModel.cardSource)
            IconAction(
                iconId = DrawableIcons.ham_burger,
                description = "navigationDrawer",
                onClick = {
                    markTracked()
                    scope.launch {
                        // drawerState.open is a suspend call, so it must run in a coroutine, here
                        // one launched on the scope passed into the constructor.
                        scaffoldState.drawerState.open()
                    }
                }
            )
        }
    }
}
