/*
 * Draws a section-level side-menu entry and tracks it the same way as DrawerItem. It differs in
 * four ways: the title is bold at the section text size, the icon also gets the item's image
 * style, the row has no horizontal padding, and background_context is always "main_page" instead
 * of being supplied by the caller. A tap navigates, triggers logging and then closes the drawer,
 * in that order.
 */
package com.shop.common.ui.widget.navigationDrawer

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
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
import com.shop.common.composable.imageStyleModifier
import com.shop.common.ui.widget.DrawableIcons
import com.shop.common.ui.widget.events.TrackEngagementEvent
import com.shop.common.ui.widget.events.addEventProperty
import com.shop.common.ui.widget.events.triggerLogging

@Composable
fun DrawerSectionItem(
    navItem: NavItem,
    actions: ProductActions,
    closeDrawer: () -> Unit,
    sharedViewModel: SharedViewModel
) {
    val cartId = sharedViewModel.cartId
    TrackEngagementEvent(
        "side_menu",
        "click",
        "menu_item_clicked",
        sharedViewModel.eventSource,
        cartId
    ) {
        // These properties are evaluated when this block runs, so they hold the view model's
        // values at that moment rather than at tap time.
        addEventProperty("utm_src", sharedViewModel.getUtmSource())
        addEventProperty("user_id", sharedViewModel.getUserId())
        addEventProperty("gp_id", sharedViewModel.getGpid())
        addEventProperty("utm_medium", sharedViewModel.getUtmMedium())
        addEventProperty("glanceId", sharedViewModel.getUtmMedium())
        addEventProperty("card_source", sharedViewModel.getCardSource())
        addEventProperty("url_destination", navItem.content.url)
        addEventProperty("menu_item_name", navItem.content.title)
        addEventProperty("background_context", "main_page")
        // With no padding modifier, the row and its tap area span the full width edge to edge.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    // A null url makes the tap do nothing, and the drawer stays open. Navigation
                    // comes before logging and closing. The second argument is true only if the
                    // url begins with one of the deeplink prefixes; with no prefixes it is false.
                    navItem.content.url?.let { screenName ->
                        actions.onNavigateToScreen(
                            screenName,
                            sharedViewModel.getDeeplinks().any { screenName.startsWith(it) }
                        )
                        triggerLogging()
                        closeDrawer()
                    }
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The image prefers media.url and falls back to fallBackImageUrl. The optional
            // imageStyle is passed to imageStyleModifier, whose result is chained after the fixed
            // size.
            NetworkImageAtom(
                imageUrl = navItem.media?.url ?: navItem.media?.fallBackImageUrl,
                modifier = Modifier.size(Dimens.mediumIconSize).then(
                    imageStyleModifier(navItem.media?.imageStyle)
                    ),
                contentScale = ContentScale.Fit

            )
            horizontalSpacer(Dimens.iconTextSpacing)
            // orEmpty turns a missing title into empty text.
            CoponaText(
                text = navItem.content.title.orEmpty(),
                fontSize = Dimens.sectionTextSize,
                textColor = Color.Black,
                fontWeight = FontWeight.Bold
            )
            // The weighted spacer absorbs the free width, so the chevron sits at the right edge.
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
