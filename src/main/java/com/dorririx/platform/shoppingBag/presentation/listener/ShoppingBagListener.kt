/*
 * Declares the callbacks through which the shopping-bag rows and the coupon-timer view report to
 * their host. Item callbacks take a nullable item and variant, and implementers must handle null
 * for both.
 */
package com.dorririx.platform.shoppingBag.presentation.listener

import com.dorririx.platform.shoppingBag.data.dataModels.CartItem
import com.dorririx.platform.shoppingBag.data.dataModels.CartProductVariant

/** What the shopping bag's rows report to the screen (ShoppingBagFragmentListener). */
interface ShoppingBagListener {
    fun onShoppingBagItemRemoved(item: CartItem?, variant: CartProductVariant?)
    fun onVariantChanged(item: CartItem?, variant: CartProductVariant?, integer: Int?)
    fun onQuantityChanged(bagItem: CartItem?, variant: CartProductVariant?, integer: Int?)
    fun onCouponSelected(couponCode: String, couponId: String, isApplied: Boolean)
    fun onCouponRemoved(couponCode: String, couponId: String)
    fun onProductTileClicked(bagItem: CartItem?, variant: CartProductVariant?)
    fun onOutOfStockShown(bagItem: CartItem?, variant: CartProductVariant?)
    fun onBottomInsetChanged(bottomInset: Int)
    fun onPaymentDetailsToggled(isExpanded: Boolean?)
    /**
     * Has an empty default body, so implementers override it only when they need it. It is the
     * only member of ShoppingBagListener with a default.
     */
    fun onCouponPositionChanged(coupons: Int) {}
}

/** The view that shows a coupon's countdown (CouponTimerCustomTextView). */
interface CouponTimerListener {
    /**
     * This is a function, not a stored value; CouponTimerBinding.resProvider() invokes it on each
     * call.
     */
    val resProvider: () -> com.dorririx.lib_common.resourceProvider.ResourceProvider
    fun onCouponExpired()
    fun setCouponDate(couponDateText: String)
    fun setCouponTimer(couponTimerText: String)
}
