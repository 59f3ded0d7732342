package glance.ui.sdk.bubbles.views.glance.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Supplies the hosting activity's [androidx.lifecycle.ViewModelStore] for a [Fragment]
 */
class LiveFragmentActivityStore5(private val fragment: Fragment) :
    () -> ViewModelStore {
    /**
     * Same store for every fragment in the activity, so their ViewModels are shared.
     */
    override fun invoke() = fragment.requireActivity().viewModelStore
}
