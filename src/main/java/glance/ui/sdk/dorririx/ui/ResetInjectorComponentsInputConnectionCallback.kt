/*
 * Takes an input connection and ignores it, so calling it has no effect.
 */
package glance.ui.sdk.dorririx.ui

import android.view.inputmethod.InputConnection

object ResetInjectorComponentsInputConnectionCallback : (InputConnection) -> Unit {

    override fun invoke(it: InputConnection) {
        // no-op
    }
}
