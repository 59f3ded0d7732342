package com.selrofen.home.dialog.util

import android.app.Activity
import android.content.Context
import android.widget.Toast
import com.selrofen.R
import androidx.appcompat.app.AlertDialog

/** Plain message dialogs of the home's nudges. */
object DialogHelper {
    /** Shows [message] with an OK button (nothing when the screen is going away). */
    fun show(activity: Activity, message: String) {
        if (activity.isFinishing || activity.isDestroyed) return
        AlertDialog.Builder(activity).setMessage(message).setPositiveButton(android.R.string.ok, null).show()
    }

    /** Tells that the shortcut named [appName] is being added to the home screen. */
    fun showMessage(context: Context, appName: String) {
        Toast.makeText(context, context.getString(R.string.gl_add_shortcut_message, appName), Toast.LENGTH_SHORT).show()
    }
}
