/*
 * Builds beacon data with the common fields, this glance's ID and its impression ID, then loads
 * the web peek on the main dispatcher.
 */
package glance.ui.sdk.bubbles.views.glance.fragments

import glance.internal.content.sdk.beacons.BeaconData
import glance.sdk.BeaconDataPopulator
import glance.ui.sdk.bubbles.models.BubbleGlance
import kotlinx.coroutines.withContext

internal suspend fun WebpeekGlanceFragment.onGlanceReceivedCoroutine(
    glance: BubbleGlance
) {
    val beaconDataBuilder = BeaconData.Builder()
    BeaconDataPopulator.populateBeacon(beaconDataBuilder)
    val beaconData = beaconDataBuilder.data.apply {
        this.glanceId = glance.glanceId
        this.impressionId = getGlanceEventDispatcher().getImpressionId(glance.glanceId)
    }
    // The WebView work inside loadWebPeek runs on the main dispatcher.
    withContext(mainDispatcher) {
        loadWebPeek(glance, beaconData)
    }
}
