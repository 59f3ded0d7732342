/*
 * Posts a global nudge for the current page when the serialized global nudge config and the
 * session allow it. After the config and session-counter check, it collects the view model's
 * next-nudge flow. Each item with a position is posted to the event bus, held back because the
 * current card is sponsored, or, in an invalid session, counted as a peek and logged.
 */
package glance.ui.sdk.bubbles.views.glance.fragments

import glance.internal.content.sdk.nudge.upgrade.SessionMode
import glance.internal.sdk.commons.Logger
import glance.internal.sdk.config.GlobalNudgeCfg
import glance.internal.sdk.config.NudgeItem
import glance.ui.sdk.eventbus.EventBus
import glance.ui.sdk.eventbus.post
import glance.ui.sdk.bubbles.views.BubblesActivity
import glance.ui.sdk.nudge.NudgeEvent
import kotlinx.coroutines.flow.collect

internal suspend fun GlanceFragment.getNextPriorityNudge() {
    val viewModel = bubbleViewModel()
    val nudgeConfig = viewModel.featureRegistry.isGlobalNudgeEnabled.defaultValue
    val globalNudgeConfig = GlobalNudgeCfg.Defaults
            .fromSerializedConfig(nudgeConfig)

    // A null enable flag counts as disabled, and the session counter must pass the configured
    // global frequency.
    if (globalNudgeConfig.enable == true
            && viewModel.isValidSessionCounter(globalNudgeConfig.globalFrequency)
    ) {
        // Captured once, so every collected item is judged against the glance shown when
        // collection began.
        val currentGlance = glance
        viewModel.getNextGlobalNudge()
                .collect { nudgeItem: NudgeItem? ->
                    nudgeItem?.position?.toInt()?.let { nudgePosition ->
                        Logger.i("GlobalNudge : getNextGlobalNudge item $nudgeItem")
                        if (viewModel.getGlobalNudgeSessionType() == SessionMode.VALID.type) {
                            // A pending ads conflict lets the next item post at whatever page is
                            // current; for example, after a sponsored card at page 3, it can post
                            // on page 4 if that card is not sponsored.
                            if (viewModel.currentPagePosition == nudgePosition
                                    || viewModel.globalNudgeAdsConflict
                            ) {
                                Logger.i("GlobalNudge : global nudge valid position")
                                if (!currentGlance.isSponsored) {
                                    Logger.i("GlobalNudge : global nudge valid not a sponsored card")
                                    viewModel.globalNudgeAdsConflict = false

                                    EventBus.post(NudgeEvent(10100, viewModel.currentGlanceId, viewModel.currentPagePosition, nudgeItem))
                                } else {
                                    viewModel.globalNudgeAdsConflict = true
                                    (activity as? BubblesActivity)?.logNudgeEvent("global_nudge_ads_conflicts", null)
                                    Logger.i("GlobalNudge : global nudge ads conflicts")
                                }
                            }
                        } else {
                            // Requires an explicitly INVALID session type, so other non-VALID
                            // types do nothing.
                            if (globalNudgeConfig.enable == true
                                    && viewModel.isValidSessionCounter(globalNudgeConfig.globalFrequency)
                                    && viewModel.getGlobalNudgeSessionType() == SessionMode.INVALID.type
                            ) {
                                viewModel.updateGlobalNudgePeekCount()
                                (activity as? BubblesActivity)?.logNudgeEvent("global_nudge_invalid_session", null)
                                Logger.i("GlobalNudge : global nudge invalid session")
                            }
                        }
                    }

                }
    }
}
