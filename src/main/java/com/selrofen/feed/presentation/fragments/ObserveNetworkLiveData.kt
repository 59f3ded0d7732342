/*
 * Suspends while forwarding each connectivity change from the data source to the collector held in
 * cookieLazy.
 */
package com.selrofen.feed.presentation.fragments

private suspend fun ActionDialogFragment.observeNetworkLiveData() {
    dataSourceLazy.value.connectivityChanges().collect(cookieLazy.value)
}
