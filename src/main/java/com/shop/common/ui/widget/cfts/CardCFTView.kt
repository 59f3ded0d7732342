/*
 * Renders a card with a title header above either a GIF or a static network image, wrapped in an
 * impression tracker and a click-engagement tracker. When there is no card data, nothing is drawn
 * or tracked. The impression wrapper collects view parameters, including the card's cft_id and
 * image URL, and then calls markTracked. The engagement wrapper collects the same shared
 * properties when it is composed. Its clickable column then redirects, adds the link property and
 * calls triggerLogging on each click.
 */
package com.shop.common.ui.widget.cfts

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip

import com.shop.common.api.ProductActions
import com.shop.common.api.data.CardData
import com.shop.common.api.shared.SharedViewModel
import com.shop.common.composable.GifImageAtom
import com.shop.common.composable.ImageType
import com.shop.common.composable.NetworkImageAtom
import com.shop.common.composable.Dimens
import com.shop.common.ui.widget.common.CardHeader
import com.shop.common.ui.widget.events.TrackEngagementEvent
import com.shop.common.ui.widget.events.TrackImpressionEvent
import com.shop.common.ui.widget.events.addEventProperty
import com.shop.common.ui.widget.events.triggerLogging
import com.shop.common.ui.widget.events.addEventParam
import com.shop.common.ui.widget.events.markTracked

import kotlin.text.equals

@Composable
fun CardCFTView(
    data: CardData?,
    actions : ProductActions,
    sharedViewModel: SharedViewModel,
    calledFromContext: String,
    actionEvent: String
) {
    // return early
    if (data == null) {
        // Returning before either tracker is composed means a null card emits no impression or
        // engagement event.
        return
    }
    val cartId = sharedViewModel.cartId
    val sessionId = sharedViewModel.sessionId
    // markTracked is called last so that every parameter is added before the impression is marked.
    TrackImpressionEvent(
        context = calledFromContext,
        action = "cft_viewed",
        sessionId = sessionId,
        source = cartId,
        content = {
            // Add basic event parameters
            addEventParam("utm_src", sharedViewModel.utmSource)
            addEventParam("user_id", sharedViewModel.userId)
            addEventParam("gp_id", sharedViewModel.deviceId)
            addEventParam("utm_medium", sharedViewModel.utmMedium)
            addEventParam("glanceId", sharedViewModel.utmMedium)
            addEventParam("card_source", sharedViewModel.cardSource)
            addEventParam("cft_id", data.cftId)
            addEventParam("image_url", data.media.url)
            markTracked()
        }
    )
    // These properties are added during composition, while redirection_link is added only inside
    // the click handler, just before logging.
    TrackEngagementEvent(
        context = calledFromContext,
        eventType = "click",
        action = actionEvent,
        sessionId = sharedViewModel.sessionId,
        source = sharedViewModel.cartId,
        content = {
            addEventProperty("utm_src", sharedViewModel.utmSource)
            addEventProperty("user_id", sharedViewModel.userId)
            addEventProperty("gp_id", sharedViewModel.deviceId)
            addEventProperty("utm_medium", sharedViewModel.utmMedium)
            addEventProperty("glanceId", sharedViewModel.utmMedium)
            addEventProperty("card_source", sharedViewModel.cardSource)
            addEventProperty("image_url", data.media.url)
            Column(
                modifier = Modifier
                    .padding(
                        horizontal = Dimens.cornerRadius
                    )
                    .clickable {
                        // A null redirection link reaches redirect as an empty string, but the
                        // logged property below keeps the raw nullable value.
                        actions.redirect(data.redirectionLink ?: "")
                        addEventProperty("redirection_link", data.redirectionLink)
                        triggerLogging()
                    }
            ) {
                CardHeader(
                    title = data.title,
                    subTitle = data.subtitle
                )

                // Building one modifier here gives both image branches the same top spacing and
                // rounded clip.
                val modifier = Modifier
                    .padding(
                        top = Dimens.spacing
                    )
                    .clip(RoundedCornerShape(Dimens.cornerRadius))

                when {
                    // The media type is matched case-insensitively against the enum name, so "gif"
                    // or "Gif" picks the GIF branch.
                    data.media.type.equals(ImageType.GIF.name, ignoreCase = true) -> {
                        GifImageAtom(
                            modifier = modifier,
                            gifUrl = data.media.url
                        )
                    }
                    else -> {
                        // Any other type, including an empty or unknown one, is drawn as a static
                        // network image.
                        NetworkImageAtom(
                            imageUrl = data.media.url,
                            modifier = modifier
                        )
                    }
                }
            }
        }
    )
}
