/*
 * Shows the child-lock icon only while child lock is on and the selected tab is before index 2.
 */
package glance.ui.sdk.bubbles.views

import android.view.View

class ChildLockIconObserver(private val activity: BubblesActivity): (Boolean) -> Unit{

    override fun invoke(value: Boolean) {
        val curPosition  = activity.binding.tabLayout.selectedTabPosition
        val childLockIcon = activity.binding.iconChildLock

        // Position -1 (no tab selected) also passes. For example, true at position 1 shows the
        // icon, and true at position 2 hides it.
        if (value && curPosition < 2) {
            childLockIcon.visibility = View.VISIBLE
        } else {
            childLockIcon.visibility = View.GONE
        }
    }

}
