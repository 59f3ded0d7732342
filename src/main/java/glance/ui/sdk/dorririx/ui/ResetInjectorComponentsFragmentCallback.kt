/*
 * Takes a q value and two strings and ignores all three.
 */
package glance.ui.sdk.dorririx.ui

import androidx.fragment.app.q

object ResetInjectorComponentsFragmentCallback : (q, String, String) -> Unit {

    override fun invoke(login: q, source: String, action: String) {
        // no-op
    }
}
