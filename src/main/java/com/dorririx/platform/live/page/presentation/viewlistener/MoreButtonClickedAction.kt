/*
 * No-argument action that asks the NavigationView to open its more-options menu.
 */
package com.dorririx.platform.live.page.presentation.viewlistener

import com.dorririx.platform.live.page.presentation.fragment.NavigationView

class MoreButtonClickedAction(private val navigationView: NavigationView):
    () -> Unit {

    override fun invoke() {
        navigationView.openMoreOptions()
    }
}
