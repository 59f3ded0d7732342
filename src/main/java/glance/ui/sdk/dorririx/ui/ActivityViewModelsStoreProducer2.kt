package glance.ui.sdk.dorririx.ui

import ai.meson.ads.d

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Each call returns the result of d.c for this fragment.
 */
class ActivityViewModelsStoreProducer2(private val fragment: Fragment) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return d.c(fragment, "requireActivity().viewModelStore")
    }
}
