/*
 * Wraps a NavigationView as a no-argument function, so calling the function dismisses that view.
 */
package com.dorririx.platform.live.page.presentation.viewlistener

import com.dorririx.platform.live.page.presentation.fragment.NavigationView

internal class DismissNavigationAction(
    private val navigationView: NavigationView
) : () -> Unit {

    override fun invoke() {
        navigationView.dismiss()
    }

}
