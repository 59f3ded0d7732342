/*
 * Takes a single string and ignores it, so calling it does nothing.
 */
package glance.ui.sdk.dorririx.ui

object ResetInjectorComponentsStringCallback : (String) -> Unit {

    override fun invoke(it: String) {
        // no-op
    }
}
