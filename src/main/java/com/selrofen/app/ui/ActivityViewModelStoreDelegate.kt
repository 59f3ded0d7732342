/*
 * Returns the same activity store as activityViewModelStore, also throwing when the fragment is
 * detached.
 */
package com.selrofen.app.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

public val Fragment.activityViewModelStoreDelegate: ViewModelStore
    get() = requireActivity().viewModelStore
