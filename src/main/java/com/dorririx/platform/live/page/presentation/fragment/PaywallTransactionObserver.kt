/*
 * Converts the shared pitaraConfig LiveData into a flow and suspends while collecting it with
 * PaywallTransactionCollector.
 */
package com.dorririx.platform.live.page.presentation.fragment

import androidx.lifecycle.asFlow

suspend fun LivePageFragment.observePaywallTransaction() {
    liveSharedViewModel.pitaraConfig.asFlow().collect(
        PaywallTransactionCollector(this),
    )
}
