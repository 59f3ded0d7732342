/*
 * Hands back the host activity's ViewModelStore on each call, sharing activity-scoped ViewModels;
 * throws while detached.
 */
package glance.ui.sdk.activity.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider3(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
