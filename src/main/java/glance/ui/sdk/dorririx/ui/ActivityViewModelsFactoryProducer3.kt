package glance.ui.sdk.dorririx.ui

import ai.meson.core.y0

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Each call returns y0.b's result for this fragment, and nothing is cached.
 */
class ActivityViewModelsFactoryProducer3(private val fragment: Fragment) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return y0.b(fragment, "requireActivity().defaultViewModelProviderFactory")
    }
}
