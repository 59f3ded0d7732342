package glance.ui.sdk.bubbles.views.glance.fragments

import glance.ui.sdk.bubbles.viewmodels.BubbleViewModel

/**
 * Observes network state of the given BubbleViewModel with the fragment's network state collector.
 * @param model - BubbleViewModel whose network-state would get observed.
 */
private suspend fun GlanceFragment.observeNetworkStateFor(
    model: BubbleViewModel
) {
    // Suspends while collecting; each emitted state goes through the fragment's network-state
    // collector.
    model.networkStateObserver.stateFlow().collect(networkStateCollector())
}
