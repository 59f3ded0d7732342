package glance.ui.sdk.bubbles.views.glance.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Supplies the hosting activity's default [androidx.lifecycle.ViewModelProvider.Factory] for a [Fragment]
 */
class LiveFragmentActivityFactory8(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {
    /**
     * The activity's factory, not the fragment's, so its default arguments come from the activity.
     */
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
