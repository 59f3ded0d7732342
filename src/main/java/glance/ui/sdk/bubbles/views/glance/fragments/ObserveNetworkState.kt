/*
 * Pushes each connectivity value from the view model's flow to the thumbnail controller, when
 * present, until cancelled.
 */
package glance.ui.sdk.bubbles.views.glance.fragments

import kotlinx.coroutines.flow.collect

internal suspend fun GlanceFragment.observeNetworkState() {
    viewModel.networkStateObserver.stateFlow().collect { isConnected ->
        thumbnailController?.updateNetworkState(isConnected)
    }
}
