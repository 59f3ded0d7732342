/*
 * Handles the checkout button. If an out-of-stock index is pending, that index is sent to the
 * screen. Otherwise the login state is cleared, a checkout is marked pending and the post-login
 * checkout is launched. The click is logged on both paths.
 */
package com.dorririx.platform.shoppingBag.presentation

import androidx.lifecycle.viewModelScope
import android.view.View
import com.dorririx.core.util.AppSession
import kotlinx.coroutines.launch

/**
 * @suppress
 */
internal class CheckoutClickAction(private val fragment: ShoppingBagFragment) : (View) -> Unit {

    override fun invoke(it: View) = with(fragment) {
        shoppingBagViewModel.run {
            // -1 means no out-of-stock product is pending
            if (oosProductIndex != -1) {
                // The index is published and then reset to null, so observers get it as a single
                // event.
                oosProductIdxLiveData.setValue(oosProductIndex)
                oosProductIdxLiveData.setValue(null)
                // The pending index is cleared to -1, so the next click proceeds to checkout.
                oosProductIndex = -1
            } else {
                AppSession.getInstance().clearLoginState()
                pendingCheckout = true
                // viewModelScope ties the checkout call to the view model rather than to the
                // fragment's view.
                this.viewModelScope.launch {
                    performCheckoutPostLogin()
                }
            }
        }
        // Runs after either branch, with the total as it stands at the time of the click.
        shoppingBagLogger.logOnClickCheckout(
            channelId = shoppingBagViewModel.argument?.channelId,
            streamId = shoppingBagViewModel.argument?.streamId,
            navSource = shoppingBagViewModel.argument?.source,
            cartId = shoppingBagViewModel.cartId,
            cartAmount = shoppingBagViewModel.totalAmount
        )
    }
}
