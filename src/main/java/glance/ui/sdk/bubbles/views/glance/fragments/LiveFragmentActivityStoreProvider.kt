/*
 * Hands out the host activity's ViewModelStore on each call, so view models resolved through it
 * live at activity scope.
 */
package glance.ui.sdk.bubbles.views.glance.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Resolves the [ViewModelStore] of the host activity.
 */
internal class LiveFragmentActivityStoreProvider(
    private val fragment: Fragment
) : () -> ViewModelStore {
    /**
     * requireActivity throws when the fragment is detached.
     */
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
