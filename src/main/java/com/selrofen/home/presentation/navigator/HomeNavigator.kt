package com.selrofen.home.presentation.navigator

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/** Opens the home screen's nudges and dialogs; they are dismissed when the screen stops. */
class HomeNavigator {
    fun onStop(fragmentManager: FragmentManager) {
        if (fragmentManager.isStateSaved) return
        fragmentManager.fragments.filterIsInstance<DialogFragment>().forEach { it.dismissAllowingStateLoss() }
    }
}
