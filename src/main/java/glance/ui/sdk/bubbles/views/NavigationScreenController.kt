/*
 * Routes navigation callbacks to BubblesActivity. setContent copies peek session fields into the
 * view model and pocket mode before resolving the intent. The other callbacks sync orientation,
 * finish the activity, add a shortcut on ioContext, build the pager adapter once, or set the
 * glance-started live data to true.
 */
package glance.ui.sdk.bubbles.views

import androidx.lifecycle.lifecycleScope
import glance.ui.sdk.navigation.PeekSessionInfo
import glance.ui.sdk.navigation.ScreenController
import kotlinx.coroutines.launch

/**
 * Handles navigation callbacks for the [BubblesActivity].
 * @property activity A [BubblesActivity] instance.
 * */
internal class NavigationScreenController(private val activity: BubblesActivity) : ScreenController {
    override fun setContent(info: PeekSessionInfo?) {
        // A null info skips these copies, yet the intent is still resolved below.
        info?.also { sessionInfo ->
            with(activity.viewModel) {
                peekGlanceId = sessionInfo.glanceId
                lockscreenTag = sessionInfo.source
                lockscreenActive = sessionInfo.isInitialGlance
            }
            activity.pocketModeEnabled = sessionInfo.isInitialGlance
        }
        activity.lifecycleScope.launch { activity.onIntentResolved() }
    }

    override fun setFullscreen(fullscreen: Boolean) {
        if (!fullscreen) return

        // Only a fullscreen request with a configured shortcut name adds a shortcut.
        val shortcutName =
            activity.featureRegistry.featureAddShortcutName.value ?: return

        activity.lifecycleScope.launch(activity.ioContext) {
            activity.addAppShortCut(shortcutName)
        }
    }

    override fun setOrientation(orientation: Int) {
        BubblesActivity.syncFeedDomain(activity, orientation)
    }

    override fun hide() {
        activity.finish()
    }

    override fun finishScreen() {
        // Exits once an adapter exists, so repeated calls set it up only once.
        if (activity.binding.viewPager.adapter != null) return
        activity.setupAdapter(true)
    }

    override fun refresh() {
        activity.viewModel.onGlanceStartedLiveData.value = true
    }
}
