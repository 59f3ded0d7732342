/*
 * No-argument action that forwards a watch-button click to the NavigationView's onWatchClicked.
 */
package com.dorririx.platform.live.page.presentation.viewlistener

import com.dorririx.platform.live.page.presentation.fragment.NavigationView

class WatchButtonClickAction(private val navigationView: NavigationView):
    () -> Unit {

    override fun invoke() {
        navigationView.onWatchClicked()
    }
}
