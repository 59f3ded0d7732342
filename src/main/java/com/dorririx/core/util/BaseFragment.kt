package com.dorririx.core.util

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import com.dorririx.core.fragments.BackAwareFragment

/** Base of the live screens' fragments; knows whether it is the top of its navigator's stack. */
abstract class BaseFragment : BackAwareFragment() {
    var isLastInStack: Boolean = false

    /** Whether a back press may close this fragment (a sheet closes through back only then). */
    var onBackPressedAllowed: Boolean = true

    /** A theme this fragment's views are inflated with; 0 keeps the host's theme. */
    var customThemeId: Int = 0

    /** Told when the fragment's tab is shown or hidden while it stays resumed. */
    open fun onVisibilityChanged(visible: Boolean) {}

    /** Told of a back press while this fragment is on top ([flag]: the press reached it). */
    open fun handleBackPressed(flag: Boolean) {}

    /** The layout of a screen that names one; 0 for one that inflates its own binding. */
    open fun getLayoutResId(): Int = 0

    /** Told when the screen may fill its content. */
    open fun onPrepareContent() {}

    /** Closes this sheet, also after its state was saved. */
    fun dismissAllowingStateLoss() = dismissSheet()

    /** Closes this sheet: it leaves its parent's fragments. */
    open fun dismissSheet() {
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        return if (customThemeId == 0) inflater
        else inflater.cloneInContext(ContextThemeWrapper(inflater.context, customThemeId))
    }
}
