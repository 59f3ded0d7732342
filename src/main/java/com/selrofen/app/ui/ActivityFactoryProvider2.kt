/*
 * Each call resolves the hosting activity's default ViewModel factory; requireActivity throws when
 * no activity is attached.
 */
package com.selrofen.app.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryProvider2(private val fragment: Fragment) :
        Function0<ViewModelProvider.Factory?> { override fun invoke(): ViewModelProvider.Factory { return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
