/*
 * Removes a coupon through the fragment's view model, then logs a "remove_coupon" click event
 * whose payload, source and cart id come from that same view model and whose screen name and
 * analytics manager come from the fragment's logger.
 */
package com.dorririx.platform.shoppingBag.presentation

import com.dorririx.core.analytics.AnalyticsEvent
import com.dorririx.core.gson.GsonParser
import com.dorririx.platform.shoppingBag.ShoppingBagLogger

internal class CouponRemovedTracker(
    private val fragment: ShoppingBagFragment,
    private val couponId: String,
    private val couponCode: String?
) {

    suspend fun invoke() {
        // A null coupon code reaches the view model as an empty string, yet the payload below
        // keeps the raw value.
        fragment.shoppingBagViewModel.removeCoupon(
            productId = couponId,
            coupon = couponCode.orEmpty()
        )
        val logger: ShoppingBagLogger = fragment.shoppingBagLogger
        val event = AnalyticsEvent(
            "click", "shopping_bag",
            GsonParser.toJson(
                mapOf(
                    "chid" to fragment.shoppingBagViewModel.argument?.channelId,
                    "stid" to fragment.shoppingBagViewModel.argument?.streamId,
                    "couponId" to couponId,
                    "coupon_code" to couponCode
                )
            ),
            "remove_coupon",
            fragment.shoppingBagViewModel.argument?.source,
            logger.screenName,
            null, null, null, null,
            fragment.shoppingBagViewModel.cartId
        )
        // Reached only if removeCoupon returns without throwing.
        logger.analyticsManager.logEvent(event)
    }
}
