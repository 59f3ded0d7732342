/*
 * Handles a paywall join-now tap by dispatching a GuestLoginPaywallAction to the NavigationView
 * together with a follow-up action that calls the navigator's onJoinNow with this paywall config.
 */
package com.dorririx.platform.live.page.presentation.viewlistener

import com.dorririx.core.guestlogin.data.GuestLoginPaywallAction
import com.dorririx.platform.live.page.presentation.fragment.NavigationView
import com.dorririx.platform.live.paywall.data.PaywallConfigModel

class PaywallJoinNowClickAction(private val navigationView: NavigationView, private val livePageViewListener: LiveNavigationViewListener):
    (PaywallConfigModel) -> Unit {

    override fun invoke(it: PaywallConfigModel) {
        // The config is captured in PaywallJoinNowClickInnerAction so the follow-up can run later
        // without this object.
        navigationView.dispatchAction(GuestLoginPaywallAction(), PaywallJoinNowClickInnerAction(livePageViewListener, it))
    }
}
