/*
 * Draws one side-menu entry as a full-width row with an icon, a title and a right-pointing
 * chevron, all inside a tracked engagement event. A tap navigates to the item's url, then triggers
 * logging, then calls the caller's closeDrawer, in that order. The caller also supplies the
 * context string that is recorded as background_context.
 */
package com.shop.common.ui.widget.navigationDrawer

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight

import com.shop.common.api.ProductActions
import com.shop.common.api.data.NavItem
import com.shop.common.api.shared.SharedViewModel
import com.shop.common.composable.NetworkImageAtom
import com.shop.common.composable.CoponaText
import com.shop.common.composable.Dimens
import com.shop.common.composable.horizontalSpacer
import com.shop.common.ui.widget.DrawableIcons
import com.shop.common.ui.widget.events.TrackEngagementEvent
import com.shop.common.ui.widget.events.addEventProperty
import com.shop.common.ui.widget.events.triggerLogging

@Composable
fun DrawerItem(
    navItem: NavItem,
    actions: ProductActions,
    closeDrawer: () -> Unit,
    sharedViewModel: SharedViewModel,
    calledFromContext:String
) {
    val cartId=sharedViewModel.cartId
    TrackEngagementEvent(
        "side_menu",
        "click",
        "menu_item_clicked",
        sharedViewModel.eventSource,
        cartId
    ) {
        // These values are read from the view model when this block runs, not at tap time.
        // url_destination and menu_item_name can be null, because the url and the title are both
        // nullable.
        addEventProperty("utm_src", sharedViewModel.getUtmSource())
        addEventProperty("user_id", sharedViewModel.getUserId())
        addEventProperty("gp_id", sharedViewModel.getGpid())
        addEventProperty("utm_medium", sharedViewModel.getUtmMedium())
        addEventProperty("glanceId", sharedViewModel.getUtmMedium())
        addEventProperty("card_source", sharedViewModel.getCardSource())
        addEventProperty("url_destination", navItem.content.url)
        addEventProperty("menu_item_name", navItem.content.title)
        addEventProperty("background_context", calledFromContext)
        // The padding comes after clickable, so the tap area covers the full width, including the
        // horizontal padding of Dimens.iconSize.
        Row(
            modifier = Modifier.fillMaxWidth().clickable{
                // If the url is null, a tap does nothing: it does not navigate, log or close the
                // drawer. The flag is true when the url starts with any prefix from getDeeplinks.
                // For example, with prefix "app", the url "app/cart" gives true and "cart" gives
                // false; an empty prefix list gives false.
                navItem.content.url?.let { screenName ->
                    actions.onNavigateToScreen(screenName, sharedViewModel.getDeeplinks().any { screenName.startsWith(it) })
                    triggerLogging()
                    closeDrawer()
                }
            }.padding(horizontal = Dimens.iconSize),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The media url is used first, and fallBackImageUrl only when it is null. With no
            // media, the url is null.
            NetworkImageAtom(
                imageUrl = navItem.media?.url ?: navItem.media?.fallBackImageUrl,
                modifier = Modifier.size(Dimens.mediumIconSize),
                contentScale = ContentScale.Fit
            )
            horizontalSpacer(Dimens.iconTextSpacing)
            CoponaText(
                text = navItem.content.title ?: "",
                fontSize = Dimens.itemTextSize,
                textColor = Color.Black,
                fontWeight = FontWeight.Normal,
            )
            // The weight takes the leftover width and pushes the chevron to the row's end.
            Spacer(Modifier.weight(1f))
            // The left chevron is turned around so that it points right
            Icon(
                painterResource(DrawableIcons.chevron_left),
                "chevron",
                modifier = Modifier
                    .rotate(180f)
                    .size(Dimens.iconSize),
                tint = Color.Black
            )
        }
    }
}
