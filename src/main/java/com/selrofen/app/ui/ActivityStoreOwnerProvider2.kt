/*
 * Gives the activity-level ViewModelStore, letting fragments of one activity share ViewModels
 * stored there.
 */
package com.selrofen.app.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityStoreOwnerProvider2(private val fragment: Fragment) :
        Function0<ViewModelStore> { override fun invoke(): ViewModelStore { return fragment.requireActivity().viewModelStore
    }
}
