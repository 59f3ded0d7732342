/*
 * Lets background clients restyle the bottom tab bar by applying the given drawable resource id to
 * the activity's tab layout.
 */
package glance.ui.sdk.bubbles.views

import glance.sdk.commons.BackgroundClient

class BottomBarBackgroundListener(private val activity: BubblesActivity): BackgroundClient{
    override fun setBottomBarBackground(resId: Int) {
        activity.binding.tabLayout.setBackgroundResource(resId)
    }
}
