/*
 * Dialog fragment base whose final dismiss and dismissAllowingStateLoss skip the call unless the
 * fragment is added, and log exceptions rather than throwing them; subclasses cannot override this
 * guard.
 */
package glance.ui.sdk.fragment

import androidx.fragment.app.DialogFragment
import glance.internal.sdk.commons.Logger

abstract class BaseDialogFragment : DialogFragment() {
    final override fun dismissAllowingStateLoss() {
        try {
            if (isAdded)
                super.dismissAllowingStateLoss()
        } catch (e: Exception) {
            Logger.error(e, "Error in dismissAllowingStateLoss()")
        }
    }

    final override fun dismiss() {
        try {
            if (isAdded)
                super.dismiss()
        } catch (e: Exception) {
            Logger.error(e, "Error in dismiss()")
        }
    }
}
