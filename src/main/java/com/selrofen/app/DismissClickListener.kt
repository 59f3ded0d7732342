/*
 * Closes the activation dialog on click, telling the activity's helper about the dismissal before
 * dismissing the AlertDialog.
 */
package com.selrofen.app

import android.view.View
import androidx.appcompat.app.AlertDialog

class DismissClickListener(@JvmField val activity: PictorialActivateActivity, @JvmField val alertDialog: AlertDialog) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.helper.onDismiss()
        alertDialog.dismiss()
    }
}
