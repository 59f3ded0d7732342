package com.selrofen.feed.domain.usecases

import glance.ui.sdk.utils.AppInstallCallback
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch

// Emits the install state of an app package each time the callback reports it, until the channel closes.
internal suspend fun ProducerScope<FeedViewState>.appInstallStateProducer(owner: FeedOciUseCaseImpl) {
    val listener = object : AppInstallCallback() {
        override fun setCtaMeta(appPackageId: String) {
            // The callback cannot suspend, so each report launches a coroutine in the producer
            // scope to query and send the state.
            launch {
                val finalAppInstallState =
                    owner.appInstallFeedDataSource.getInstallState(appPackageId)
                send(FeedViewState(appPackageId, finalAppInstallState))
            }
        }
    }
    owner.appInstallFeedDataSource.addListener(listener)
    // Keeps the producer alive until the channel closes, then unregisters the listener so no
    // further callbacks launch sends.
    awaitClose {
        owner.appInstallFeedDataSource.removeListener(listener)
    }
}
