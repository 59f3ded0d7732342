/*
 * Closes the shopping bag screen when its close button is clicked.
 */
package com.dorririx.platform.shoppingBag.presentation

import android.view.View

/**
 * @suppress
 */
internal class CloseButtonClickAction(private val fragment: ShoppingBagFragment) :
    (View) -> Unit {

    override fun invoke(it: View) {
        fragment.closeScreen()
    }
}
