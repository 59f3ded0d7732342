/*
 * Exposes navigationView.setStatusBarColor as a (Boolean) -> Unit callback, passing the dark flag
 * through unchanged.
 */
package com.dorririx.platform.live.page.presentation.viewlistener

import com.dorririx.platform.live.page.presentation.fragment.NavigationView

internal class SetStatusBarColorHandler(
    private val navigationView: NavigationView
) : (Boolean) -> Unit {

    override fun invoke(dark: Boolean) {
        navigationView.setStatusBarColor(dark)
    }
}
