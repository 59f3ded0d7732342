/*
 * A profile-click handler that ignores the given string and does nothing.
 */
package com.dorririx.vibeUi

internal object VibeCanvasProfileClick : (String) -> Unit {
    override fun invoke(it: String) {
    }
}
