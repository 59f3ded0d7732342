/*
 * Shared click handler whose invoke does nothing, for callback slots needing one.
 */
package com.dorririx.vibeUi.sticky.view

internal object NoOpClick : () -> Unit {
    override fun invoke() {
    }
}
