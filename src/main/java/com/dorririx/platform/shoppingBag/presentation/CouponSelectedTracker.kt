/*
 * Applies a coupon through the fragment's view model, then logs a click event with the same
 * payload layout as coupon removal, where only the action name differs, chosen by whether the
 * coupon is pinned.
 */
package com.dorririx.platform.shoppingBag.presentation

import com.dorririx.core.analytics.AnalyticsEvent
import com.dorririx.core.gson.GsonParser
import com.dorririx.platform.shoppingBag.ShoppingBagLogger

internal class CouponSelectedTracker(
    private val fragment: ShoppingBagFragment,
    private val couponId: String,
    private val couponCode: String?,
    private val isPinned: Boolean
) {

    suspend fun invoke() {
        // As with removal, a null code is passed on as an empty string, and the event is logged
        // only after applyCoupon returns.
        fragment.shoppingBagViewModel.applyCoupon(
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
            if (isPinned) "apply_pinned_coupon" else "apply_coupon",
            fragment.shoppingBagViewModel.argument?.source,
            logger.screenName,
            null, null, null, null,
            fragment.shoppingBagViewModel.cartId
        )
        logger.analyticsManager.logEvent(event)
    }
}
