package glance.ui.sdk.bubbles.views.glance.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Supplies the hosting activity's default [androidx.lifecycle.ViewModelProvider.Factory] for a [Fragment]
 */
class LiveFragmentActivityFactory4(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {
    /**
     * requireActivity throws IllegalStateException if called before attach or after detach.
     */
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
