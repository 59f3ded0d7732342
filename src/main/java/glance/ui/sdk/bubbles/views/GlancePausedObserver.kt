/*
 * Hides the tab layout while glance is paused and shows it otherwise, passing false to
 * setVisibilityState.
 */
package glance.ui.sdk.bubbles.views

import glance.render.sdk.extensions.setVisibilityState

internal class GlancePausedObserver(private val activity: BubblesActivity) : (Boolean) -> Unit {

    override fun invoke(isGlancePaused: Boolean) {
        val tabLayout = activity.binding.tabLayout
        tabLayout.setVisibilityState(!isGlancePaused, false)
    }
}
