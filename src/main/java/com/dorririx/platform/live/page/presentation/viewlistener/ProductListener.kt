/*
 * Handles product tile, tray, cart and redirection events on the live page. Each logging handler
 * builds an ImpressionEvent or ClickEvent keyed by the logger's session id and hands it to
 * loggerUtil, doing nothing when logger is null. Handlers that navigate go through
 * livePageNavigator; in onProductTileClicked, navigation follows logging and runs whether or not a
 * logger exists. Selection and detail clicks only navigate.
 */
package com.dorririx.platform.live.page.presentation.viewlistener

import android.net.Uri
import androidx.compose.animation.core.f
import androidx.compose.foundation.text.i
import com.google.android.play.core.appupdate.d
import com.dorririx.analytics_api.data.events.ClickEvent
import com.dorririx.analytics_api.data.events.ImpressionEvent
import com.dorririx.platform.live.commerceTiles.domain.dataModels.ProductTileDetailModel
import com.dorririx.platform.live.page.domain.datalistener.NavigationDataListener
import com.dorririx.platform.live.productdetail.data.dtomodel.ProductDetailClickModel
import com.dorririx.platform.live.productdetail.data.dtomodel.ProductTileDataModel
import com.dorririx.platform.live.productdetail.presentation.listeners.ProductViewListener

class ProductListener(
    private val navigationDataListener: NavigationDataListener,
    private val livePageViewListener: LivePageViewListenerImp,
) : ProductViewListener {
    override fun onPinnedStateChanged(
        productId: String?,
        channelId: String?,
        creatorId: String?,
        streamId: String?,
        eventSource: String?,
        isPinned: Boolean
    ) {
        // The source map is built here without addCommonParams, unlike the AMA impression. Null
        // ids become empty strings through orEmpty, isPinned becomes "true" or "false", and
        // eventSource is placed in the event's productId field.
        navigationDataListener.also { it1 ->
            it1.logger?.let {
                it.loggerUtil.logEvent(
                    ImpressionEvent(
                        eventType = "impression",
                        utmMedium = "live",
                        source = hashMapOf(
                            "lv_sid" to it.sourceInfo.sessionId,
                            "crid" to creatorId.orEmpty(),
                            "chid" to channelId.orEmpty(),
                            "stid" to streamId.orEmpty(),
                            "productId" to productId.orEmpty(),
                            "isPinned" to isPinned.toString()
                        ),
                        event = "pinned_state_changed",
                        productId = eventSource,
                        sessionId = it.sourceInfo.sessionId
                    )
                )
            }
        }
    }

    override fun onRedirectionClicked(
        redirectionUrl: String?,
        ctaType: String?,
        positionIndex: String?,
        amountPaid: String?
    ) {
        // Tags the URL with its source and, when known, the session id
        var urlWithSource = i.k(Uri.parse(redirectionUrl), "src", "live_feed")
        // The second i.k call takes the result of the first as its input, so both steps apply in
        // order. It is skipped when logger or its sourceInfo is null, which leaves only the first
        // step's result.
        navigationDataListener.run {
            logger?.sourceInfo?.let {
                urlWithSource = i.k(Uri.parse(urlWithSource), "sessionid", it.sessionId)
            }
        }
        // Navigation always happens, using the processed URL and passing the other arguments
        // through unchanged under screen name "live".
        livePageViewListener.livePageNavigator.openRedirectionUrl(
            redirectionUrl = urlWithSource, ctaType = ctaType, positionIndex = positionIndex,
            amountPaid = amountPaid, screenName = "live"
        )
    }

    override fun onProductImpression(productTile: ProductTileDetailModel) {
        navigationDataListener.let {

            // A null creator id, channel id, stream id or event source falls back to an empty
            // string in the logged event.
            it.logger?.let {
                it.loggerUtil.logEvent(
                    ImpressionEvent(
                        eventType = "impression",
                        utmMedium = "live",
                        source = hashMapOf(
                            "lv_sid" to it.sourceInfo.sessionId,
                            "crid" to (productTile.getCreatorId() ?: ""),
                            "chid" to (productTile.getChannelId()
                                ?: ""),
                            "stid" to (productTile.getStreamId() ?: ""),
                        ),
                        event = "",
                        productId = productTile.getEventSource() ?: "",
                        sessionId = it.sourceInfo.sessionId ?: ""
                    )
                )
            }
        }

    }

    override fun onProductSelected(productDataModel: ProductTileDataModel) {
        // Navigates only; no analytics event is logged for a selection.
        livePageViewListener.livePageNavigator.openProductTile(productDataModel)
    }

    override fun onProductTileClicked(
        productTile: ProductTileDetailModel,
        isProductTrayExpanded: Boolean?,
        position: Int?,
        isPinned: Boolean
    ) {
        navigationDataListener.let {
            // A null isProductTrayExpanded is logged as the string "null" and a null position as
            // "0". Missing stream and channel ids become empty strings in the event's own fields,
            // and a missing product id or name becomes an empty string in the map.
            it.logger?.let {
                it.loggerUtil.logEvent(
                    ClickEvent(
                        eventType = "click",
                        utmMedium = "live",
                        source = hashMapOf(
                            "lv_sid" to it.sourceInfo.sessionId,
                            "crid" to (productTile.getCreatorId() ?: ""),
                            "product_id" to (productTile.getProductId()
                                ?: ""),
                            "productName" to (productTile.getProductName()
                                ?: ""),
                            "product_tray_expanded" to isProductTrayExpanded.toString(),
                            "position" to (position ?: 0).toString(),
                            "isPinned" to isPinned.toString()
                        ),
                        event = "product_tile_clicked",
                        productId = productTile.getEventSource() ?: "",
                        streamId = productTile.getStreamId() ?: "",
                        channelId = productTile.getChannelId() ?: "",
                        sessionId = it.sourceInfo.sessionId

                    )
                )
            }
        }
            // Runs after the click log whether or not a logger exists. It forwards the tile's ids
            // as they are, nulls included, with isNewRequest left null.
            livePageViewListener.livePageNavigator.openProductPage(
                eventSource = productTile.getEventSource(),
                productId = productTile.getProductId(),
                streamId = productTile.getStreamId(),
                creatorId = productTile.getCreatorId(),
                userId = productTile.getUserId(),
                channelId = productTile.getChannelId(),
                isNewRequest = null
            )
    }

    override fun onProductTrayToggled(eventType: String, isExpanded: Boolean, model: ProductTileDetailModel) {
        navigationDataListener.also { it1 ->
        it1.logger?.let {
            // The caller's eventType becomes the event name, while the event's own eventType stays
            // "click" and productId is fixed to "product_tray". Stream and channel ids pass
            // through without the empty-string fallback used for tile clicks.
            it.loggerUtil.logEvent(
                ClickEvent(
                    eventType = "click",
                    utmMedium = "live",
                    source = hashMapOf(
                        "lv_sid" to it.sourceInfo.sessionId,
                        "crid" to (model.getCreatorId() ?: ""),
                        "product_tray_expanded" to isExpanded.toString(),
                    ),
                    event = eventType,
                    productId = "product_tray",
                    streamId = model.getStreamId(),
                    channelId = model.getChannelId(),
                    sessionId = it.sourceInfo.sessionId
                )
            )
        } }
    }

    override fun onAddToCart(
        productTile: ProductTileDetailModel,
        isAddToCart: Boolean,
        eventAction: String,
        productId: String,
        productName: String,
        variantSelected: String?,
        position: Int,
        isProductTrayExpanded: Boolean,
        isPinned: Boolean
    ) {
        navigationDataListener.also { it1 ->

        it1.logger?.let {
            // The event name comes from eventAction. The product id and name come from the
            // explicit parameters rather than from productTile, which supplies only the creator,
            // stream and channel ids. variantSelected falls back to an empty string.
            it.loggerUtil.logEvent(
                ClickEvent(
                    eventType = "click",
                    utmMedium = "live",
                    source = hashMapOf(
                        "lv_sid" to it.sourceInfo.sessionId,
                        "crid" to (productTile.getCreatorId() ?: ""),
                        "product_id" to productId,
                        "productName" to productName,
                        "add_to_cart" to f.t0(isAddToCart).toString(),
                        "variant_selected" to (variantSelected
                            ?: ""),
                        "product_tray_expanded" to isProductTrayExpanded.toString(),
                        "position" to (position ?: 0).toString(),
                        "isPinned" to isPinned.toString()
                    ),
                    event = eventAction,
                    productId = "product_tray",
                    streamId = productTile.getStreamId(),
                    channelId = productTile.getChannelId(),
                    sessionId = it.sourceInfo.sessionId
                )
            )
        } }
    }

    override fun onProductDetailClicked(productDetailClickModel: ProductDetailClickModel) {
        // Forwards the model to livePageNavigator without logging.
        livePageViewListener.livePageNavigator.openProductDetail(productDetailClickModel)
    }
}
