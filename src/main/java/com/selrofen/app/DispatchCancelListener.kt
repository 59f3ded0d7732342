/*
 * Handles a dialog cancel by kind. Kind 0 informs the activation activity's helper. Any other kind
 * treats the target as a callback: it clears the in-activity dialog showing flag, runs the
 * callback, then logs an event.
 */
package com.selrofen.app

import android.content.DialogInterface
import glance.ui.sdk.utils.InActivityDialog

class DispatchCancelListener(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : DialogInterface.OnCancelListener {
    override fun onCancel(di: DialogInterface) {
        when (kind) {
            0 -> { val activity = this.target as PictorialActivateActivity
        activity.helper.onCancel() }
            else -> { val onSuccessListener = this.target as Function0<Unit>
        InActivityDialog.setShowing(false)
        onSuccessListener.invoke()
        InActivityDialog.logEvent("KSO_OC") }
        }
    }
}
