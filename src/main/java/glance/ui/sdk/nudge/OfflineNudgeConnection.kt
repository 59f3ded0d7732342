package glance.ui.sdk.nudge

import glance.sdk.analytics.eventbus.EventBus
import glance.sdk.feature_registry.FeatureRegistry
import glance.ui.sdk.utils.OfflineNudgeView
import glance.ui.sdk.utils.OfflineNudgeView.Companion.showOfflineNudge
import glance.ui.sdk.utils.OfflineNudgeView.Companion.showOnlineNudge

/**
 * The feed's offline nudge follows the connection while the config turns it on
 * (`glance.feature.offline.nudge.enable`): offline it shows the config's offline text (or the
 * default) with the offline icon; back online, the online text with the online icon, then it collapses.
 */
fun OfflineNudgeView.followConnection(
    connected: Boolean,
    featureRegistry: FeatureRegistry,
    eventBus: EventBus?,
    glanceId: String,
    bubbleId: String,
) {
    if (!featureRegistry.offlineNudgeEnabled.isEnabled()) return
    if (connected) {
        showOnlineNudge(eventBus, featureRegistry.offlineNudgeTxtOnOnline.defaultValue, glanceId, bubbleId, null, 0x10)
    } else {
        showOfflineNudge(featureRegistry.offlineNudgeTxtOnOffline.defaultValue, null, 0x2)
    }
}
