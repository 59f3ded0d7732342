/*
 * Calls the webpeek fragment's onStop2 when its dialog is dismissed, which is the same call
 * WebpeekUnHoldGlanceAction makes.
 */
package glance.ui.sdk.bubbles.views.glance.fragments

import android.content.DialogInterface

class WebpeekDismissListener(private val webpeekFragment: WebpeekGlanceFragment) : DialogInterface.OnDismissListener {
  override fun onDismiss(dialog: DialogInterface?) {
    webpeekFragment.onStop2()
  }
}
