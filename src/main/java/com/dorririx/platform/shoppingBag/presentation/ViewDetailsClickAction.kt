/*
 * Calls updatePaymentDetails(true), as the update payment click does, and then logs the click with
 * the channel, stream, source, cart id and cart total.
 */
package com.dorririx.platform.shoppingBag.presentation

import android.view.View

/**
 * @suppress
 */
internal class ViewDetailsClickAction(private val fragment: ShoppingBagFragment) : (View) -> Unit {

    override fun invoke(it: View) = with(fragment) {
        updatePaymentDetails(true)

        shoppingBagLogger.logOnClickViewDetails(
            channelId = shoppingBagViewModel.argument?.channelId,
            streamId = shoppingBagViewModel.argument?.streamId,
            navSource = shoppingBagViewModel.argument?.source,
            cartId = shoppingBagViewModel.cartId,
            cartAmount = shoppingBagViewModel.totalAmount
        )
    }
}
