/*
 * Shows the web fragment's bottom bar with an animation of the given duration and records the bar
 * as visible.
 */
package glance.ui.sdk.fragment

class BottomBarShowRunnable(
    val fragment: DynamicWebFragment,
    val duration: Long,
) : Runnable {
    override fun run() {
        fragment.bottomBarAnimatedVisibilityClient.animateAndShowBottomBar(duration)
        fragment.bottomBarHidden = false
    }
}
