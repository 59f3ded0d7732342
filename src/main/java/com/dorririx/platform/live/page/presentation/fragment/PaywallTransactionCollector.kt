/*
 * Forwards each non-null paywall config to the fragment's current callback. A null value, or the
 * lack of a current callback, drops the update.
 */
package com.dorririx.platform.live.page.presentation.fragment

import com.dorririx.platform.live.paywall.data.PaywallPitaraConfigModel
import kotlinx.coroutines.flow.FlowCollector

class PaywallTransactionCollector(
    private val fragment: LivePageFragment,
) : FlowCollector<PaywallPitaraConfigModel?> {

    override suspend fun emit(value: PaywallPitaraConfigModel?) {
        if (value == null) return
        fragment.getCurrentCallback()?.onPaywallConfig(value)
    }
}
