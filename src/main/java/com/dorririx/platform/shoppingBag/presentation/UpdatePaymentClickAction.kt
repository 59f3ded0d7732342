/*
 * Click handler that asks the fragment to update payment details.
 */
package com.dorririx.platform.shoppingBag.presentation

import android.view.View

/**
 * @suppress
 */
internal class UpdatePaymentClickAction(private val fragment: ShoppingBagFragment) :
    (View) -> Unit {

    override fun invoke(it: View) = with(fragment) {
        updatePaymentDetails(true)
        // The explicit Unit makes the block match (View) -> Unit.
        Unit
    }
}
