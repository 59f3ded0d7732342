package com.dorririx.platform.live.page.presentation.fragment

suspend fun LivePageFragment.observePaywallTransaction() {
    // Suspends the caller for as long as the flow keeps emitting.
    liveSharedViewModel.paywallTransactions.collect(
        PaywallTransactionCollector(this),
    )
}
