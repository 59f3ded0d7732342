/*
 * Closes a screen on click. Id 0 finishes a RealmeAboutActivity, and every other id calls
 * c0(false, false) on an ActionRecursiveDialogFragment target.
 */
package com.selrofen.app.ui

import android.view.View
import glance.ui.sdk.fragment.ActionRecursiveDialogFragment

class DismissClickListener(val target: Any, val actionId: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (actionId) {
            0 -> (target as RealmeAboutActivity).finish()
            else -> (target as ActionRecursiveDialogFragment).c0(false, false)
        }
    }
}
