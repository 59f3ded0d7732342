package glance.ui.sdk.bubbles.views.glance.fragments

import glance.ui.sdk.bubbles.models.BubbleDisplayMode
import kotlinx.coroutines.flow.FlowCollector

internal class NetworkStateCollector<T>(
    private val fragment: GlanceFragment
): FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Throws ClassCastException on non-Boolean values.
        value as Boolean
        // Changes are ignored while the display mode is inactive.
        if (fragment.displayMode.isActive) {
            if (value) {
                fragment.onNetworkConnected()
            } else {
                fragment.setDisplayMode(BubbleDisplayMode.Offline)
            }
        }
    }
}
