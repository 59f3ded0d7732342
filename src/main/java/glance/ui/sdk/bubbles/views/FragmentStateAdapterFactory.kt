/*
 * Acts as a ViewPager2 transaction callback: before an adapter fragment's maximum lifecycle state
 * changes, it returns a LifecycleStateCallback for that fragment and state, which the adapter
 * invokes after the update.
 */
package glance.ui.sdk.bubbles.views

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class FragmentStateAdapterFactory : FragmentStateAdapter.FragmentTransactionCallback() {
    override fun onFragmentMaxLifecyclePreUpdated(fragment: Fragment, maxLifecycleState: Lifecycle.State): FragmentStateAdapter.FragmentTransactionCallback.OnPostEventListener {
        return LifecycleStateCallback(fragment,maxLifecycleState)
    }
}
