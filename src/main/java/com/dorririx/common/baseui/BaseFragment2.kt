package com.dorririx.common.baseui

import androidx.fragment.app.Fragment

/** Base of the live pages that a pager or navigator hosts. */
abstract class BaseFragment2 : Fragment() {

    /** Told when the page is shown or hidden inside its host (a pager tab), beside the lifecycle. */
    open fun onVisibilityChanged(visible: Boolean) {}

    /** False when the page consumed the back press itself; true lets the host handle it. */
    open fun onBackPressed(): Boolean = true

    /** The tag the page is added and put on the back stack under. */
    open fun getFragmentTag(): String = javaClass.simpleName

    /** The page's own back handling; true when it handled the press. */
    open fun handleBackPress(): Boolean = false

    /** Hands a back press on to the page's host. */
    open fun dispatchBackPress() {}

    /** Takes the page off its host. */
    open fun dismiss() {
        if (isAdded) parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }
}
