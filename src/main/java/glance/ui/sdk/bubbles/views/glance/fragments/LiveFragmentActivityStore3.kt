package glance.ui.sdk.bubbles.views.glance.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Supplies the hosting activity's [androidx.lifecycle.ViewModelStore] for a [Fragment]
 */
class LiveFragmentActivityStore3(private val fragment: Fragment) :
    () -> ViewModelStore {
    /**
     * Activity-scoped store: its ViewModels are shared with sibling fragments and outlive this
     * fragment.
     */
    override fun invoke() = fragment.requireActivity().viewModelStore
}
