/*
 * Collects the monitor's network state flow into the fragment's network state collector.
 */
package glance.ui.sdk.fragment

internal suspend fun ActionBottomFragment.observeNetworkLiveData(): Unit =
    connectivityMonitor.value.networkState().collect(networkStateCollector.value)
