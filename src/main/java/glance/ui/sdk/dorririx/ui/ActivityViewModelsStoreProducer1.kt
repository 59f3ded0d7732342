package glance.ui.sdk.dorririx.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Each call returns the activity's view-model store for this fragment.
 */
class ActivityViewModelsStoreProducer1(private val fragment: Fragment) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
