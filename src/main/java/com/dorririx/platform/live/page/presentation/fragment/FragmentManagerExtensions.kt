package com.dorririx.platform.live.page.presentation.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

/** The first added fragment that [predicate] accepts, or null. */
fun FragmentManager.findFragmentByPredicate(predicate: (Fragment) -> Boolean): Fragment? =
    fragments.firstOrNull(predicate)

/** Runs [block] in a transaction and commits it; after the state is saved the commit may be lost rather than throw. */
fun FragmentManager.safeCommit(block: FragmentTransaction.() -> Unit) {
    val transaction = beginTransaction().apply(block)
    if (isStateSaved) transaction.commitAllowingStateLoss() else transaction.commit()
}
