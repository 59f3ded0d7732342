package com.dorririx.core.fragments

import androidx.fragment.app.Fragment

/** A fragment of a navigator's back stack: its tab, and whether a back press may pop it. */
abstract class BackAwareFragment : Fragment() {
    open val isBackHandled: Boolean get() = true
    open val tabIndex: Int get() = 0
}
