/*
 * Builds view models by looking up the requested class in an injected map of providers.
 */
package glance.ui.sdk.onboarding.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider

class OnBoardingViewModelFactory @Inject constructor(
    private val viewModels: MutableMap<Class<out ViewModel?>?, Provider<ViewModel?>>
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Each create call asks the provider again.
        val v = viewModels.get(modelClass)?.get()
        return v as T
    }
}
