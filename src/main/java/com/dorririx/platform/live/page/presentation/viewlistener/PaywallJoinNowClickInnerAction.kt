/*
 * Deferred no-argument action that holds a paywall config and, when invoked, passes it to the
 * navigator's onJoinNow; PaywallJoinNowClickAction creates it.
 */
package com.dorririx.platform.live.page.presentation.viewlistener

import com.dorririx.platform.live.paywall.data.PaywallConfigModel

class PaywallJoinNowClickInnerAction(private val livePageViewListener: LiveNavigationViewListener, private val model: PaywallConfigModel):
    () -> Unit {

    override fun invoke() {
        livePageViewListener.livePageNavigator.onJoinNow(model)
    }
}
