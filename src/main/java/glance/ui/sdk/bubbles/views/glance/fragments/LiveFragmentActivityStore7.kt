package glance.ui.sdk.bubbles.views.glance.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Supplies the hosting activity's [androidx.lifecycle.ViewModelStore] for a [Fragment]
 */
class LiveFragmentActivityStore7(private val fragment: Fragment) :
    () -> ViewModelStore {
    /**
     * Throws IllegalStateException if the fragment has no activity when invoked.
     */
    override fun invoke() = fragment.requireActivity().viewModelStore
}
