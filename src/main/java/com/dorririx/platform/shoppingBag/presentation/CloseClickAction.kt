/*
 * Click handler that closes the shopping bag screen and ignores the clicked view.
 */
package com.dorririx.platform.shoppingBag.presentation

import android.view.View

/**
 * @suppress
 */
internal class CloseClickAction(private val fragment: ShoppingBagFragment) : (View) -> Unit {

    override fun invoke(it: View) {
        fragment.closeScreen()
    }
}
