package glance.ui.sdk.feed.presentation

import android.view.View

/**
 * Issue the call to observe network state
 */
internal suspend inline fun GlanceContainerFragment.observeNetworkState(view: View) {
    // Suspends while connectivityFlow emits; each value goes to a new NetworkStateCollector bound
    // to this view.
    networkStateObserver.connectivityFlow.collect(NetworkStateCollector(this, view))
}
