/*
 * Builds the footer of a navigation drawer: two centred rows of policy and contact links with dots
 * between them, then a gap and an optional banner image. Each link is drawn by DrawerFooterLink,
 * which wraps the link's title in an engagement-tracking scope that holds the link's URL and the
 * calling context. A tap opens the URL through the given ProductActions, triggers logging and then
 * closes the drawer. Dot draws the small round separator between links.
 */
package com.shop.common.ui.widget.navigationDrawer

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.shop.common.composable.CoponaText
import com.shop.common.ui.widget.events.TrackEngagementEvent
import com.shop.common.ui.widget.events.addEventProperty
import com.shop.common.ui.widget.events.triggerLogging
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import com.shop.common.api.ProductActions
import com.shop.common.api.data.CardMedia
import com.shop.common.api.data.NavLink
import com.shop.common.api.shared.SharedViewModel
import com.shop.common.composable.Dimens
import com.shop.common.composable.NetworkImageAtom
import com.shop.common.composable.verticalSpacer

@Composable
fun DrawerFooter(
    modifier: Modifier,
    banner: CardMedia?,
    shippingPolicy: NavLink,
    returnPolicy: NavLink,
    privacyPolicy: NavLink,
    termsOfService: NavLink,
    contactUs: NavLink,
    actions: ProductActions,
    closeDrawer: () -> Unit,
    sharedViewModel: SharedViewModel,
    calledFromContext: String,
) {
    Column(
        modifier.fillMaxWidth().padding(Dimens.contentPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // fillMaxWidth followed by wrapContentWidth lets the row take the full width, then shrinks
        // it to its children and centres them.
        Row(
            Modifier.fillMaxWidth().wrapContentWidth(),
            horizontalArrangement = Arrangement.spacedBy(Dimens.itemSpacing),
            verticalAlignment = Alignment.Bottom,
        ) {
            // This row shows three links with one Dot between each pair, so it has two dots. The
            // second row has two links and one dot.
            DrawerFooterLink(shippingPolicy, actions, closeDrawer, sharedViewModel, calledFromContext)
            Dot()
            DrawerFooterLink(returnPolicy, actions, closeDrawer, sharedViewModel, calledFromContext)
            Dot()
            DrawerFooterLink(privacyPolicy, actions, closeDrawer, sharedViewModel, calledFromContext)
        }
        // This gap between the two rows uses the same itemSpacing as the horizontal spacing
        // between links.
        verticalSpacer(Dimens.itemSpacing)

        Row(
            Modifier.fillMaxWidth().wrapContentWidth(),
            horizontalArrangement = Arrangement.spacedBy(Dimens.itemSpacing),
            verticalAlignment = Alignment.Bottom,
        ) {
            DrawerFooterLink(termsOfService, actions, closeDrawer, sharedViewModel, calledFromContext)
            Dot()

            DrawerFooterLink(contactUs, actions, closeDrawer, sharedViewModel, calledFromContext)
        }
        verticalSpacer(Dimens.contentPadding)

        // With no banner, the column ends after the contentPadding spacer below the second row.
        if (banner != null) {

            NetworkImageAtom(
                imageUrl = banner.imageUrl,
                modifier = Modifier.fillMaxWidth().wrapContentWidth(),
                contentScale = ContentScale.Fit,
                contentDescription = banner.description,
            )
        }
    }
}

/** A footer link: its title, which opens its URL, logs the tap and closes the drawer; a link without a URL does nothing. */
@Composable
fun DrawerFooterLink(
    link: NavLink,
    actions: ProductActions,
    closeDrawer: () -> Unit,
    sharedViewModel: SharedViewModel,
    calledFromContext: String,
) {
    // sessionId and cartId are read from the shared view model each time this link recomposes.
    TrackEngagementEvent("side_menu", "click", "footer_link_clicked", sharedViewModel.sessionId, sharedViewModel.cartId) {
        // These properties are added during composition, before the click handler below can run,
        // so they are already set when triggerLogging is called.
        addEventProperty("url_destination", link.url)
        addEventProperty("background_context", calledFromContext)
        CoponaText(
            text = link.title.orEmpty(),
            fontSize = Dimens.itemTextSize,
            textColor = Dimens.subtitleColor,
            fontWeight = FontWeight.Normal,
            modifier = Modifier.clickable {
                // A null URL skips all three steps: no URL opens, no event is logged and the
                // drawer stays open.
                link.url?.let {
                    actions.openUrl(it)
                    triggerLogging()
                    closeDrawer()
                }
            },
        )
    }
}

/** The dot between two footer links. */
@Composable
fun Dot() {
    // The dot uses the same subtitleColor as the link text.
    Box(Modifier.size(4.dp).clip(CircleShape).background(Dimens.subtitleColor))
}
