/*
 * Wraps the add-gif callback in a no-argument function that just calls it.
 */
package com.dorririx.vibeUi.sticky.view

internal class AddGifClickAction(private val onAddGifClick: () -> Unit) : Function0<Unit> {
    override fun invoke() {
        onAddGifClick()
    }
}
