package com.dorririx.platform.shoppingBag.presentation

/**
 * @suppress
 */
internal suspend fun ShoppingBagFragment.fetchCouponsIfApplicable() =
    with(shoppingBagViewModel) { fetchCoupons() }
