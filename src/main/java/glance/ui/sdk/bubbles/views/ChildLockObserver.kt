/*
 * Starts the child-lock flow with the lock duration from the activity's view model when the
 * observed value becomes true; false does nothing.
 */
package glance.ui.sdk.bubbles.views

import androidx.lifecycle.Observer
import glance.internal.sdk.commons.Logger
import glance.ui.sdk.bubbles.viewmodels.ChildLockViewModel

internal class ChildLockObserver(
    private val activity: BubblesActivity
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // A null or non-Boolean value makes this cast throw.
        if (value as Boolean) {
            Logger.info("ChildLock : showInterimScreen $value")
            ChildLockViewModel.start(
                activity,
                activity.childLockViewModel.getLockDuration()
            )
        }
    }
}
