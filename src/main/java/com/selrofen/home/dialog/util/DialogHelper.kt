package com.selrofen.home.dialog.util

import android.app.Activity
import androidx.appcompat.app.AlertDialog

/** Plain message dialogs of the home's nudges. */
object DialogHelper {
    /** Shows [message] with an OK button (nothing when the screen is going away). */
    fun show(activity: Activity, message: String) {
        if (activity.isFinishing || activity.isDestroyed) return
        AlertDialog.Builder(activity).setMessage(message).setPositiveButton(android.R.string.ok, null).show()
    }
}
