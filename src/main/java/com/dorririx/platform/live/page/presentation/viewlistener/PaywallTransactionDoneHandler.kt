package com.dorririx.platform.live.page.presentation.viewlistener

import com.dorririx.core.guestlogin.data.GuestLoginPaywallAction
import com.dorririx.platform.live.page.presentation.fragment.NavigationView
import com.dorririx.platform.live.paywall.data.PaywallPitaraConfigModel

internal class PaywallTransactionDoneHandler(
    private val navigationView: NavigationView,
    private val viewListener: LiveNavigationViewListener
) : (PaywallPitaraConfigModel) -> Unit {

    override fun invoke(config: PaywallPitaraConfigModel) {
        // The paywall step does not run here. It is wrapped in PaywallTransactionDoneInnerAction and
        // handed to navigationView together with a GuestLoginPaywallAction.
        navigationView.dispatchAction(
            GuestLoginPaywallAction(),
            PaywallTransactionDoneInnerAction(
                viewListener,
                config
            )
        )
    }
}
