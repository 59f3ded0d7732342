/*
 * Returns the host activity's ViewModelStore, so ViewModels are shared at activity scope; throws
 * while detached.
 */
package glance.ui.sdk.activity.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider1(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
