/*
 * Renders one product as a row with its image and three lines of text, and logs a click engagement
 * when the row is tapped. ProductCardUiModel carries the nullable fields. ProductCard wraps the
 * row in TrackEngagementEvent and attaches the product and user ids as properties. On a tap it
 * opens the product, then calls triggerLogging in the same click handler.
 */
package com.shop.common.ui.widget.productCard

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import com.shop.common.api.ProductActions
import com.shop.common.api.data.VideoMedia
import com.shop.common.api.shared.SharedViewModel
import com.shop.common.composable.ColorTokens
import com.shop.common.composable.CoponaText
import com.shop.common.composable.Dimens
import com.shop.common.composable.NetworkImageAtom
import com.shop.common.composable.verticalSpacer
import com.shop.common.ui.widget.events.TrackEngagementEvent
import com.shop.common.ui.widget.events.addEventProperty
import com.shop.common.ui.widget.events.triggerLogging

/** A collection row's product as its card shows it. */
data class ProductCardUiModel(
    val productId: String?,
    val name: String?,
    val brand: String?,
    val price: String?,
    val imageURL: String?,
    val subtitle: String?,
    val badge: String?,
    val discount: String?,
    val ribbon: String?,
    val image: String?,
    val imageFallback: String?,
    val cta: String?,
    /** The card's video, where it plays one. */
    val media: VideoMedia? = null,
)

/**
 * A product of a collection: its image, brand, name and price. A tap logs the click on [pageName]
 * and opens the product: its page through the host when it has a link, else its videos.
 */
@Composable
fun ProductCard(
    modifier: Modifier,
    productCardUiModel: ProductCardUiModel,
    actions: ProductActions,
    sharedViewModel: SharedViewModel,
    pageName: String,
) {
    /**
     * The session and cart ids are read from the shared view model when the card composes, so the
     * event carries the values from that composition.
     */
    TrackEngagementEvent(pageName, "click", "product_clicked", sharedViewModel.sessionId, sharedViewModel.cartId) {
        // Properties are attached before any tap triggers the event. A null id is passed on as
        // null, which the String? property map allows.
        addEventProperty("product_id", productCardUiModel.productId)
        addEventProperty("user_id", sharedViewModel.userId)
        Row(
            modifier = modifier.clickable {
                val link = productCardUiModel.cta
                if (link.isNullOrEmpty()) actions.onProductIdSelected(productCardUiModel.productId.orEmpty()) else actions.openUrl(link)
                // Logging is triggered after the open call, within the same click.
                triggerLogging()
            }
        ) {
            // image takes precedence over imageURL; when both are null the atom receives a null
            // url.
            NetworkImageAtom(
                imageUrl = productCardUiModel.image ?: productCardUiModel.imageURL,
                modifier = Modifier.width(Dimens.productImageSize).fillMaxHeight(),
                contentDescription = productCardUiModel.name,
            )
            Column(modifier = Modifier.padding(Dimens.contentPadding)) {
                // Null brand, name and price become empty strings, so each of the three text calls
                // always runs.
                CoponaText(productCardUiModel.brand.orEmpty(), Dimens.textSize, ColorTokens.p, FontWeight.Normal, textCenterAlign = false)
                // Only the name sets maxLines, capping it at two lines.
                CoponaText(productCardUiModel.name.orEmpty(), Dimens.cardTitleTextSize, ColorTokens.textPrimary, FontWeight.SemiBold, textCenterAlign = false, maxLines = 2)
                verticalSpacer(Dimens.textSpacing)
                CoponaText(productCardUiModel.price.orEmpty(), Dimens.textSizeMedium, ColorTokens.textPrimary, FontWeight.Bold, textCenterAlign = false)
            }
        }
    }
}
