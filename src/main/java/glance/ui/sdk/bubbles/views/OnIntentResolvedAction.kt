/*
 * Runs once an intent is resolved: it warms up the app launcher, bumps the global nudge peek
 * count, marks the session as valid, and then updates the UI config store.
 */
package glance.ui.sdk.bubbles.views

import glance.internal.content.sdk.nudge.upgrade.SessionMode
import glance.sdk.feature_registry.toIntOption

class OnIntentResolvedAction(private val activity: BubblesActivity) {

    suspend fun execute(){

        val glanceAppLaunch = activity.appMetaLauncher.value
        glanceAppLaunch.warmUp()

        // Reads the stored count with a default of 0 and writes back that value plus one, so an
        // unset count becomes 1 and 3 becomes 4.
        activity.viewModel._featureRegistry.updateFeature("glance.global.nudge.peek.count", activity.viewModel._featureRegistry._globalNudgePeekCount.selectInt(0).plus(1).toIntOption())
        activity.viewModel.saveSessionMode(SessionMode.VALID)
        activity.uiConfigStore.y0(0)
    }

}
