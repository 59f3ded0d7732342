/*
 * Handles the back button: it logs the click with the channel, stream, source, cart id and total
 * from the view model, then closes the screen.
 */
package com.dorririx.platform.shoppingBag.presentation

import android.view.View

/**
 * @suppress
 */
internal class BackClickAction(private val fragment: ShoppingBagFragment) : (View) -> Unit {

    override fun invoke(it: View) = with(fragment) {
        shoppingBagLogger.logOnClickBackButton(
            channelId = shoppingBagViewModel.argument?.channelId,
            streamId = shoppingBagViewModel.argument?.streamId,
            navSource = shoppingBagViewModel.argument?.source,
            cartId = shoppingBagViewModel.cartId,
            cartAmount = shoppingBagViewModel.totalAmount
        )
        // Closing comes after the log, so the logged values are read while the screen is still
        // open.
        closeScreen()
    }
}
