/*
 * A preview profile-click handler that ignores the given string and does nothing.
 */
package com.dorririx.vibeUi

internal object PreviewCanvasProfileClick : (String) -> Unit {
    override fun invoke(it: String) {
    }
}
