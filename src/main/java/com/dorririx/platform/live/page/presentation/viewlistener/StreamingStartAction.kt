/*
 * No-argument action that tells the NavigationView streaming has started.
 */
package com.dorririx.platform.live.page.presentation.viewlistener

import com.dorririx.platform.live.page.presentation.fragment.NavigationView

class StreamingStartAction(private val navigationView: NavigationView):
    () -> Unit {

    override fun invoke() {
        navigationView.onStreamingStarted()
    }
}
