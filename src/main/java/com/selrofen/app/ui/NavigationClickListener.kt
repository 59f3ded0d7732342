/*
 * Handles back and category clicks, picking the action from the id and casting the target to the
 * type that action expects.
 */
package com.selrofen.app.ui

import android.view.View
import kotlinx.coroutines.launch

/** Runs the click action selected by [actionId] on [target]. */
class NavigationClickListener(val target: Any, val actionId: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (actionId) {
            0 -> (target as AdvancedSettingsActivity).finish()
            1 -> {
                val fragment = target as NewSettingsFragment
                // The categories handler runs in a coroutine launched for the fragment, so the
                // click does not wait for it.
                com.google.android.play.core.appupdate.d.n(fragment).launch {
                    fragment.onClickCategoriesListenerAction()
                }
            }
            else -> {
                val fragment = target as OldBaseSettingFragment<*>
                // A fragment with no attached activity has a null activity, and the click then
                // does nothing.
                fragment.activity?.finish()
            }
        }
    }
}
