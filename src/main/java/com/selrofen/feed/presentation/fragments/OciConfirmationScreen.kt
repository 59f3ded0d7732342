/*
 * Two private suspend helpers for a partner confirmation flow. One suspends while collecting the
 * navigator's confirmations stream. The other adds a fragment in a reordering-allowed transaction
 * that commits even after state is saved.
 */
package com.selrofen.feed.presentation.fragments

import androidx.compose.runtime.MutableState
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import glance.appinstall.feed.PartnerOciNavigator

private suspend fun awaitPartnerOciConfirmation(
    partnerOciNavigator: PartnerOciNavigator,
    fragment: MutableState<Fragment?>
) {
    // collect suspends until the flow completes or the calling coroutine is cancelled.
    partnerOciNavigator.confirmations.collect { }
}

private suspend fun showOciFragment(
    fragmentManager: FragmentManager?,
    fragmentValue: Fragment,
    tag: String,
    partnerOciNavigator: PartnerOciNavigator
) {
    // A null manager skips the transaction without error.
    fragmentManager?.run {
        val ft = beginTransaction()
        ft.add(0, fragmentValue, tag)
        ft.runOnCommit { partnerOciNavigator }
        ft.setReorderingAllowed(true)
        ft.commitAllowingStateLoss()
    }
}
