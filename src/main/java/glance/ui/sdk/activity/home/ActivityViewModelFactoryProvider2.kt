/*
 * Returns the host activity's default ViewModel factory on each call; requireActivity throws while
 * the fragment is detached.
 */
package glance.ui.sdk.activity.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider2(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
