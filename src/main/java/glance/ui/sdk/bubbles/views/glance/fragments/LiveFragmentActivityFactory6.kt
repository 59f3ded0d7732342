package glance.ui.sdk.bubbles.views.glance.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Supplies the hosting activity's default [androidx.lifecycle.ViewModelProvider.Factory] for a [Fragment]
 */
class LiveFragmentActivityFactory6(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {
    /**
     * Evaluated only when invoked, so constructing this before the fragment attaches is fine.
     */
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
