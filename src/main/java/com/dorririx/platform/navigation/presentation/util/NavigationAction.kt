package com.dorririx.platform.navigation.presentation.util

/** An action a navigation page's view hands its data side (`NavigationViewListenerImp.dispatchAction`), run with its request code. */
fun interface NavigationAction {
    fun perform(requestCode: Int)
}
