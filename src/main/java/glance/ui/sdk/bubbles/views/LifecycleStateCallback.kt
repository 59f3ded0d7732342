/*
 * After a pager fragment transaction, maps the max lifecycle state to a subscribe event: STARTED
 * sends Detached, RESUMED sends Attached, and other states send nothing.
 */
package glance.ui.sdk.bubbles.views

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import glance.sdk.commons.Listener
import glance.sdk.commons.Subscribable

class LifecycleStateCallback(private val fragment: Fragment, private val maxLifecycleState: Lifecycle.State) :
    FragmentStateAdapter.FragmentTransactionCallback.OnPostEventListener {
    override fun onPost() {
        val event = when (maxLifecycleState) {
            Lifecycle.State.STARTED -> Listener.Detached
            Lifecycle.State.RESUMED -> Listener.Attached
            else -> null
        }
        // Fragments that do not implement Subscribable are skipped.
        event?.let { (fragment as? Subscribable)?.subscribe(it) }
    }
}
