/*
 * Sends shopping bag analytics events through an AnalyticsManager taken from the platform
 * component. track builds each AnalyticsEvent and fills the source from the constructor's
 * eventSource when none is given. The logOnClick functions all go through logClick, which packs
 * the channel, the stream and one extra value into a JSON string.
 */
package com.dorririx.platform.shoppingBag

import android.content.Context
import com.dorririx.analytics_api.abstractions.AnalyticsManager
import com.dorririx.core.analytics.AnalyticsEvent
import com.dorririx.core.gson.GsonParser
import com.dorririx.platform.di.PlatformComponent
import com.dorririx.platform.di.PlatformComponentHolder

class ShoppingBagLogger(context: Context, val eventSource: String?) {

    /**
     * Resolved lazily on the first event; it throws NullPointerException if the holder has no
     * component provider yet, and the cast fails if the provider returns another type.
     */
    val analyticsManager: AnalyticsManager by lazy {
        val componentProvider = PlatformComponentHolder.holder.componentProvider
        componentProvider ?: throw NullPointerException()
        val component = componentProvider.invoke() as PlatformComponent
        component.analyticsManager()
    }

    val screenName = "shopping_bag"

    /** One bag event; the variant goes into the event's sku slot, its size into the payload. */
    fun track(
        eventName: String,
        itemType: String,
        source: String?,
        productId: String? = null,
        productName: String? = null,
        variantId: String? = null,
        variantSize: String? = null,
        shoppingBagCartId: String? = null,
        extraParams: String? = null
    ) {
        // With a size, the payload becomes a JSON object holding variantSize and the whole
        // extraParams string as its extra entry. Without a size, extraParams passes through as is,
        // possibly null.
        val payload = variantSize?.let { GsonParser.toJson(mapOf("variantSize" to it, "extra" to extraParams)) } ?: extraParams
        analyticsManager.logEvent(AnalyticsEvent(itemType, screenName, payload, eventName, source ?: eventSource, screenName,
            productId, productName, variantId, null, shoppingBagCartId))
    }

    /**
     * Every click event uses the item type click and carries its data only in the extra JSON; for
     * example, checkout gives the keys chid, stid and cartAmount.
     */
    private fun logClick(action: String, channelId: String?, streamId: String?, navSource: String?, cartId: String?, extra: Pair<String, Any?>) =
        track(action, "click", navSource, shoppingBagCartId = cartId,
            extraParams = GsonParser.toJson(mapOf("chid" to channelId, "stid" to streamId, extra)))

    fun logOnClickBackButton(channelId: String?, streamId: String?, navSource: String?, cartId: String?, cartAmount: String?) =
        logClick("back_button", channelId, streamId, navSource, cartId, "cartAmount" to cartAmount)

    fun logOnClickCheckout(channelId: String?, streamId: String?, navSource: String?, cartId: String?, cartAmount: String?) =
        logClick("checkout", channelId, streamId, navSource, cartId, "cartAmount" to cartAmount)

    fun logOnClickViewDetails(channelId: String?, streamId: String?, navSource: String?, cartId: String?, cartAmount: String?) =
        logClick("view_details", channelId, streamId, navSource, cartId, "cartAmount" to cartAmount)

    fun logOnClickProductTileInProductCarousel(channelId: String?, streamId: String?, navSource: String?, cartId: String?, position: Int) =
        logClick("product_carousel_tile", channelId, streamId, navSource, cartId, "position" to position)
}
