/*
 * Gives fragments the host activity's view model store; throws when the fragment is detached.
 */
package com.selrofen.app.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

public val Fragment.activityViewModelStore: ViewModelStore
    get() = requireActivity().viewModelStore
