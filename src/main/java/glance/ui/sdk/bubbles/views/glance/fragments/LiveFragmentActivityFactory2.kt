package glance.ui.sdk.bubbles.views.glance.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Supplies the hosting activity's default [androidx.lifecycle.ViewModelProvider.Factory] for a [Fragment]
 */
class LiveFragmentActivityFactory2(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {
    /**
     * Looked up on each call, so this must only run while the fragment is attached, or
     * requireActivity throws.
     */
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
