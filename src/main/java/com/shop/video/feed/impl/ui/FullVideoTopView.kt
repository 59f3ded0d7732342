/*
 * Builds the header and title rows for a full-screen video view with Compose. FullVideoTopView
 * lays out a fixed-height bar with a back button, logo and cart badge, then frames a
 * HorizontalLine with equal spacing. MuteUnmuteFullView puts a title on the left and, only when a
 * player exists, a mute control on the right. Clicks go out through the given ProductActions and
 * callback, and these composables keep no state of their own.
 */
package com.shop.video.feed.impl.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.google.android.exoplayer2.ExoPlayer
import com.shop.common.api.ProductActions
import com.shop.common.api.data.CartDetails
import com.shop.common.api.shared.SharedViewModel
import com.shop.common.composable.ColorTokens
import com.shop.common.composable.Dimens
import com.shop.common.composable.LocalResourceImageAtom
import com.shop.common.composable.verticalSpacer
import com.shop.common.composable.CoponaText
import com.shop.common.ui.widget.DrawableIcons
import com.shop.common.ui.widget.common.MuteUi
import com.shop.common.ui.widget.toolbar.BadgeCircularIconAction
import com.shop.common.ui.widget.toolbar.CircularIconAction

/**
 * A null cartDetails, or a null item count, shows an empty badge string rather than a number. A
 * cart click forwards the deeplink from the shared view model's config, or an empty string when
 * that deeplink is null.
 */
@Composable
fun FullVideoTopView(
    actions: ProductActions,
    cartDetails: CartDetails?,
    sharedViewModel: SharedViewModel
) {

    Column(
        modifier = Modifier.fillMaxWidth().wrapContentHeight()
    ) {
        // The row is fixed at 60dp with horizontal padding only, and its children are centred
        // vertically within that height.
        Row(
            modifier = Modifier.height(60.dp).fillMaxWidth().padding(horizontal = Dimens.horizontalPadding, vertical = 0.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Back CTA
            CircularIconAction(
                modifier = Modifier,
                iconId = DrawableIcons.ic_arrow,
                description = "back",
                onClick = { actions.onBackClick() }
            )

            // This start padding sets the gap between the back button and the logo.
            val startPadding = Dimens.logoStart
            // Shop logo
            LocalResourceImageAtom(
                modifier = Modifier.wrapContentSize().padding(start = startPadding),
                drawableId = DrawableIcons.ic_dorririx_shop_white,
                contentDescription = "logo",
                contentScale = ContentScale.Crop
            )

            // Spacer to push cart to the right
            Spacer(modifier = Modifier.weight(1f))

            // Cart icon with count badge
            BadgeCircularIconAction(
                iconId = DrawableIcons.ic_bag,
                description = "cart",
                badgeCount = cartDetails?.itemCount?.toString() ?: "",
                onClick = { actions.onCartClick(sharedViewModel.configUseCase.getDeeplink().orEmpty()) },
            )
        }
        // Equal spacing above and below the divider separates the bar from the content beneath it.
        verticalSpacer(Dimens.spacing)
        HorizontalLine()
        verticalSpacer(Dimens.spacing)
    }
}

/**
 * Draws a 1dp full-width line inset by the horizontal padding on both sides, which lines it up
 * with the top bar's padded edges.
 */
@Composable
fun HorizontalLine() {
    Divider(
        modifier = Modifier.fillMaxWidth()
            .padding(start = Dimens.horizontalPadding, end = Dimens.horizontalPadding),
        color = ColorTokens.divider,
        thickness = 1.dp
    )
}

/**
 * onMuteUnmuteClicked defaults to a no-op, so callers that ignore mute changes can omit it.
 */
@Composable
fun MuteUnmuteFullView(
    muteUnmuteModifier: Modifier,
    videoFeedTitle: String?,
    exoplayer: ExoPlayer?,
    onMuteUnmuteClicked: (Boolean) -> Unit = {}
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = Dimens.horizontalPadding, top = Dimens.verticalPadding),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null title renders as empty text, and the text is capped at one line and 30
        // characters.
        CoponaText(
            text = videoFeedTitle.orEmpty(),
            fontSize = Dimens.textSize,
            textColor = ColorTokens.textPrimary,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.wrapContentHeight().wrapContentWidth(),
            textCenterAlign = false,
            maxLines = 1,
            maxChar = 30
        )
        // The weighted spacer takes up the remaining width, which pushes the mute control to the
        // right edge.
        Spacer(modifier = Modifier.weight(1f))
        // With no player, the mute control is left out and only the title is shown.
        if (exoplayer != null) {
            MuteUi(
                modifier = muteUnmuteModifier,
                exoplayer = exoplayer,
                onMuteUnmuteClicked = onMuteUnmuteClicked
            )
        }
    }
}
