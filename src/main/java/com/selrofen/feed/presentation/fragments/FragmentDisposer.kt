/*
 * Tears down a hosted fragment when a Compose effect ends: dispose detaches the state observer
 * from the lifecycle, then commits a transaction removing the fragment, using the reordering and
 * back stack flags it was given.
 */
package com.selrofen.feed.presentation.fragments

import androidx.compose.runtime.DisposableEffectResult
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle

class FragmentDisposer(
    private val lifecycle: Lifecycle,
    private val observer: FragmentStateObserver,
    private val fragmentManager: FragmentManager,
    private val fragment: Fragment,
    private val reorderingAllowed: Boolean,
    private val addToBackStack: Boolean,
    private val backStackName: String
) : DisposableEffectResult {
    override fun dispose() {
        lifecycle.removeObserver(observer)
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.remove(fragment)
        fragmentTransaction.setReorderingAllowed(reorderingAllowed)
        // When set, the removal is recorded under backStackName, so popping that entry re-adds the
        // fragment.
        if (addToBackStack) {
            fragmentTransaction.addToBackStack(backStackName)
        }
        // Unlike commit, this does not throw after the host's state is saved, but the removal may
        // then be lost on restore.
        fragmentTransaction.commitAllowingStateLoss()
    }
}
