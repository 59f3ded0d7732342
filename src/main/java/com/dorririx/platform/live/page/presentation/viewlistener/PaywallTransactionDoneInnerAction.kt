/*
 * Deferred no-argument action that holds a PaywallPitaraConfigModel and, when invoked, reports a
 * finished transaction to the navigator through onTransactionDone.
 */
package com.dorririx.platform.live.page.presentation.viewlistener

import com.dorririx.platform.live.paywall.data.PaywallPitaraConfigModel

class PaywallTransactionDoneInnerAction(private val livePageViewListener: LiveNavigationViewListener, private val model: PaywallPitaraConfigModel):
    () -> Unit {

    override fun invoke() {
        livePageViewListener.livePageNavigator.onTransactionDone(model)
    }
}
