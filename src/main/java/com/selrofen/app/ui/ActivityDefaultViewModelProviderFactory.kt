/*
 * Exposes the host activity's default view model factory; requireActivity throws when the fragment
 * is detached.
 */
package com.selrofen.app.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

public val Fragment.activityDefaultViewModelProviderFactory: ViewModelProvider.Factory
    get() = requireActivity().defaultViewModelProviderFactory
