/*
 * Hides the web fragment's bottom bar with an animation of the given duration and records the bar
 * as hidden.
 */
package glance.ui.sdk.fragment

class BottomBarHideRunnable(
    val fragment: DynamicWebFragment,
    val duration: Long,
) : Runnable {
    override fun run() {
        fragment.bottomBarAnimatedVisibilityClient.animateAndHideBottomBar(duration)
        fragment.bottomBarHidden = true
    }
}
