/*
 * Renders a full-width trend card for one ActivityItem. TrendCardView draws a 522dp card with a
 * GIF or static image, an optional ribbon and TrendCardFooter aligned to the bottom. The card body
 * and the footer's CTA button each sit inside an engagement-tracking block. Both blocks attach the
 * same session and attribution properties and differ only in the "type" value, "card" or "cta". A
 * tap on either calls actions.onItemClick with the item id and then triggerLogging, and an
 * impression block inside the card records the view with matching parameters.
 */
package com.shop.common.ui.widget.heroCard

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.shop.common.api.ProductActions
import com.shop.common.api.shared.SharedViewModel
import com.shop.common.composable.ColorTokens
import com.shop.common.composable.CtaButtonWhite
import com.shop.common.composable.Dimens
import com.shop.common.composable.GifImageAtom
import com.shop.common.composable.ImageType
import com.shop.common.composable.NetworkImageAtom
import com.shop.common.composable.coponaText
import com.shop.common.ui.widget.events.TrackEngagementEvent
import com.shop.common.ui.widget.events.TrackImpressionEvent
import com.shop.common.ui.widget.events.addEventParam
import com.shop.common.ui.widget.events.addEventProperty
import com.shop.common.ui.widget.events.markTracked
import com.shop.common.ui.widget.events.triggerLogging
import com.shop.common.ui.widget.ribbon.leftRibbonByType
import java.util.Locale

@Composable fun TrendCardFooter(actions: ProductActions, trendCardUiModel: ActivityItem?, sharedViewModel: SharedViewModel) {
    // A null model or null title both give an empty subtitle.
    val subtitle = trendCardUiModel?.title.orEmpty()
    // A null or empty name falls back to fallbackName. Locale.ROOT keeps the uppercasing
    // independent of the device locale, so "summer" gives "SUMMER", and an empty name with
    // fallbackName "Trend" gives "TREND".
    val name = trendCardUiModel?.name.orEmpty().ifEmpty { trendCardUiModel?.fallbackName.orEmpty() }.uppercase(
        Locale.ROOT)
    // The Box lets the text column (CenterStart) and the CTA (CenterEnd) share one 56dp row. The
    // empty clickable consumes taps on the strip, so they do not reach the card's click handler
    // underneath.
    Box(modifier = Modifier.fillMaxWidth()
        .height(56.dp)
        .background(ColorTokens.background)
        .padding(Dimens.horizontalPadding, Dimens.verticalPadding)
        .clickable() {}) {
        Column(modifier = Modifier.fillMaxHeight(1f)
            .wrapContentWidth()
            .align(Alignment.CenterStart)
            .padding(Dimens.verticalPadding, Dimens.horizontalPadding)) {
            // Both lines are limited to one line of at most 32 characters at a fixed width, so
            // long text stays clear of the CTA button at the other end of the row.
            coponaText(text = subtitle,
                color = Dimens.subtitleColor,
                style = ColorTokens.titleColor,
                fontWeight = FontWeight.Normal,
                modifier = Modifier.wrapContentHeight().width(Dimens.footerTextWidth),
                softWrap = false,
                maxLines = 1,
                maxChars = 32)
            coponaText(text = name,
                color = Dimens.nameColor,
                style = ColorTokens.titleColor,
                fontWeight = FontWeight.Normal,
                modifier = Modifier.wrapContentHeight().width(Dimens.footerTextWidth),
                softWrap = false,
                maxLines = 1,
                maxChars = 32)
        }
        // Tags this engagement as "cta" so CTA taps can be told apart from taps on the card body,
        // which use the same event name with type "card".
        TrackEngagementEvent("main_page", "click", "just_launched_clicked", sharedViewModel.getSessionId(), "main_page")
          {
           addEventProperty("utm_src", sharedViewModel.getUtmSource())
           addEventProperty("user_id", sharedViewModel.getCartId())
           addEventProperty("gp_id", sharedViewModel.getDeviceId())
           addEventProperty("utm_medium", sharedViewModel.getUtmMedium())
           addEventProperty("glanceId", sharedViewModel.getUtmMedium())
           addEventProperty("card_source",sharedViewModel.getCardSource())
           // Logs the raw name, which may be null, not the uppercased display name with its
           // fallback.
           addEventProperty("trend_name",trendCardUiModel?.name)
            addEventProperty("type", "cta")
           addEventProperty("url_destination",trendCardUiModel?.media?.url.orEmpty())
            CtaButtonWhite(modifier = Modifier.wrapContentHeight()
                .wrapContentWidth()
                .align(Alignment.CenterEnd)
                .clickable() {
                    // If the model or itemId is null, toString() yields the string "null", which
                    // is what gets passed on.
                    actions.onItemClick(trendCardUiModel?.itemId.toString())
                    // The clickable lambda has no receiver, so this is the receiver of the
                    // surrounding TrackEngagementEvent block, whose collected properties are
                    // logged after the click action.
                    triggerLogging(this)
                },
                title = trendCardUiModel?.cta?.text ?: "",
                height = Dimens.ctaButtonHeight)
           }
    }
}

/**
 * Builds the whole card; the properties are added before the Card is emitted so they are in place
 * when a tap calls triggerLogging.
 */
@Composable fun TrendCardView(actions: ProductActions, trendCardUiModel: ActivityItem?, sharedViewModel: SharedViewModel) {
    TrackEngagementEvent("main_page", "click", "just_launched_clicked", sharedViewModel.getSessionId(), "main_page")
    {
        addEventProperty("utm_src", sharedViewModel.getUtmSource())
        addEventProperty("user_id", sharedViewModel.getCartId())
        addEventProperty("gp_id", sharedViewModel.getDeviceId())
        addEventProperty("utm_medium", sharedViewModel.getUtmMedium())
        addEventProperty("glanceId", sharedViewModel.getUtmMedium())
        addEventProperty("card_source",sharedViewModel.getCardSource())
        addEventProperty("trend_name",trendCardUiModel?.name)
        addEventProperty("type", "card")
        addEventProperty("url_destination",trendCardUiModel?.media?.url.orEmpty())
        // RoundedCornerShape(0) gives square corners, and the fixed 522dp height bounds the image,
        // which fills it.
        Card(modifier = Modifier.fillMaxWidth().height(522.dp).clickable() {
             actions.onItemClick(trendCardUiModel?.itemId.toString())
             triggerLogging(this)
            },
            shape = RoundedCornerShape(0))
            {
                // Sends the impression with the same attribution parameters as the click events;
                // markTracked comes last, after every parameter is added.
                TrackImpressionEvent(contextScreenName = "main_page",
                    eventName = "just_launched_viewed",
                    sessionId = sharedViewModel.getSessionId(),
                    cartId = sharedViewModel.getCartId(),)
                {
                    addEventParam("utm_src", sharedViewModel.getUtmSource())
                    addEventParam("user_id", sharedViewModel.getCartId())
                    addEventParam("gp_id", sharedViewModel.getDeviceId())
                    addEventParam("utm_medium", sharedViewModel.getUtmMedium())
                    addEventParam("glanceId", sharedViewModel.getUtmMedium())
                    addEventParam("card_source",sharedViewModel.getCardSource())
                    addEventParam("trend_name",trendCardUiModel?.name)
                    addEventParam("url_destination",trendCardUiModel?.media?.url.orEmpty())
                    markTracked()
                }
                Box(contentAlignment =  Alignment.BottomCenter)
                {
                    // Kotlin's String?.equals returns false for a null receiver, so a missing
                    // media type falls to NetworkImageAtom; the match ignores case, so "gif" also
                    // selects GifImageAtom.
                    if(trendCardUiModel?.media?.type.equals(
                            ImageType.GIF.name,
                            ignoreCase = true
                        )
                    ) { GifImageAtom(url = trendCardUiModel?.media?.url ?: "", modifier = Modifier.fillMaxWidth(1f).fillMaxHeight(), contentScale = ContentScale.Crop, contentDescription = "",)
                    }else { NetworkImageAtom(url = trendCardUiModel?.media?.url ?: "", modifier = Modifier.fillMaxWidth(1f).fillMaxHeight(), contentScale = ContentScale.Crop, contentDescription = "",)
                    }
                    // The ribbon is drawn only when one is present, and since it follows the image
                    // in the Box it is layered on top, pinned to the top-left.
                    trendCardUiModel?.ribbon?.let {
                        leftRibbonByType(ribbonDetailLabel = it,
                            modifier = Modifier.align(Alignment.TopStart)
                                .padding(top = Dimens.ribbonTopPadding))
                    }
                    // The footer is emitted last, so it is layered over the image, and the Box's
                    // BottomCenter alignment places it at the card's bottom edge.
                    TrendCardFooter(actions, trendCardUiModel, sharedViewModel)
                }
            }
    }
}
