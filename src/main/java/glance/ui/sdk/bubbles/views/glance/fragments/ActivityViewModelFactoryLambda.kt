/*
 * Wraps a fragment as a function that returns its host activity's default ViewModel factory;
 * requireActivity throws if the fragment is detached.
 */
package glance.ui.sdk.bubbles.views.glance.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityViewModelFactoryLambda(
    private val fragment: Fragment,
) : () -> ViewModelProvider.Factory  {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
