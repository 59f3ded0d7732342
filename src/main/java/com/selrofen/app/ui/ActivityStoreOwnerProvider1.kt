/*
 * Returns the host activity's ViewModelStore, so ViewModels resolved through it are scoped to that
 * activity.
 */
package com.selrofen.app.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityStoreOwnerProvider1(private val fragment: Fragment) :
        Function0<ViewModelStore> { override fun invoke(): ViewModelStore { return fragment.requireActivity().viewModelStore
    }
}
