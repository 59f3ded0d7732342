package glance.ui.sdk.dorririx.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Each call returns the activity's default factory for this fragment, and nothing is cached.
 */
class ActivityViewModelsFactoryProducer3(private val fragment: Fragment) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
