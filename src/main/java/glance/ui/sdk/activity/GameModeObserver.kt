/*
 * Builds the child game fragment for the current GameCenterMode and passes it to onComplete, which
 * does the actual hosting. PWA mode yields a WebGameFragment on the navigation background. Every
 * other value, null included, yields a NoEligibleGameFragment on a gray-border background. Before
 * the handoff, the new fragment gets the container's glance ID argument, home state, reload flag
 * and tab loader, so the container should have these set before a mode is emitted.
 */
package glance.ui.sdk.activity

import android.os.Bundle
import androidx.lifecycle.Observer
import glance.ui.sdk.ColorIds
import glance.ui.sdk.DrawableRes
import glance.ui.sdk.bubbles.models.GameCenterMode
import glance.ui.sdk.fragment.GameFragment
import glance.ui.sdk.fragment.NoEligibleGameFragment
import glance.ui.sdk.fragment.WebGameFragment

/**
 * An [Observer] that listens [GameCenterMode] changes and ensures the [GameContainerFragment] is
 * hosting the correct child fragment.
 */
class  GameModeObserver(private val fragment: GameContainerFragment,
                        private val onComplete: (GameFragment) -> Unit): Observer<GameCenterMode?> {

    override fun onChanged(gameMode: GameCenterMode?) {
        val gameFragment: GameFragment
        // Null when the container has no arguments at all; with arguments but no such key, the
        // value falls back to 100.
        val loaderVisibilityThreshold = fragment.arguments?.getInt(
            "native_loader_vis_threshold",
            100
        )
        when (gameMode) {
            GameCenterMode.PWA -> {
                fragment.backgroundRes = ColorIds.navigation_bg
                gameFragment = WebGameFragment()
                gameFragment.arguments = Bundle().apply {
                    // When the threshold is null, the key is simply absent from the new fragment's
                    // bundle.
                    loaderVisibilityThreshold?.let {
                        putInt("native_loader_vis_threshold", it)
                    }
                }
            }
            else -> {
                fragment.backgroundRes = DrawableRes.top_gray_border
                gameFragment = NoEligibleGameFragment()
            }
        }

        // Null if the key is missing, in which case pendingSource is set to null.
        val glanceId = fragment.arguments?.getString("extras.glanceID")
        val homeBinding = fragment.homeState.value
        val reload = fragment.needsReload
        val tabLoader = fragment.tabLoader

        gameFragment.pendingSource = glanceId
        gameFragment.homeBinding = homeBinding
        gameFragment.needsReload = reload
        gameFragment.tabLoadData = tabLoader

        onComplete(gameFragment)
    }
}
