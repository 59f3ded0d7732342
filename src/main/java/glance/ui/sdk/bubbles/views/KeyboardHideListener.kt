/*
 * When the custom keyboard reports it hid, hides the dialog's keyboard area too, if the binding
 * has one.
 */
package glance.ui.sdk.bubbles.views

import glance.render.sdk.extensions.setGone
import glance.ui.sdk.bubbles.keyboard.LatinKeyboardView

class KeyboardHideListener(private val fragment: ActionDialogFragment) :
    LatinKeyboardView.KeyboardHideCallback {
    override fun onKeyboardHide() {
        fragment.binding.bodyLayout?.setGone()
    }
}
