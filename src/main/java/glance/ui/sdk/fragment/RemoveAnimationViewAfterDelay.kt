/*
 * Waits the given number of milliseconds, then switches to the main dispatcher and removes the
 * animation view from the binding's container once the fragment's view is ready.
 */
package glance.ui.sdk.fragment

import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun ActionBottomFragment.removeAnimationViewAfterDelay(
    delayInMillSecond: Long,
    animationView: View
) {
    delay(delayInMillSecond)
    withContext(Dispatchers.Main) {
        runOnViewReady { binding?.container?.removeView(animationView) }
    }
}
