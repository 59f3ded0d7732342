package com.dorririx.core.util

import com.dorririx.core.fragments.BackAwareFragment

/** Base of the live screens' fragments; knows whether it is the top of its navigator's stack. */
abstract class BaseFragment : BackAwareFragment() {
    var isLastInStack: Boolean = false

    /** Whether a back press may close this fragment (a sheet closes through back only then). */
    var onBackPressedAllowed: Boolean = true
}
