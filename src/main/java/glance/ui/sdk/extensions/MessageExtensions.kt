package glance.ui.sdk.extensions

import android.content.Context
import android.view.View
import android.widget.Toast

/** Tells the user message over the screen that view is on (a short toast, read out for accessibility too). */
fun showMessage(context: Context, view: View, message: String) {
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    view.announceForAccessibility(message)
}
