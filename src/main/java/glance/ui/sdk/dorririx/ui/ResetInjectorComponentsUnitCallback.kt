package glance.ui.sdk.dorririx.ui

/**
 * Takes no arguments and does nothing when invoked.
 */
object ResetInjectorComponentsUnitCallback : () -> Unit {

    override fun invoke() {
        // no-op
    }
}
