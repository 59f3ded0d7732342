/*
 * Wraps the delete callback in a no-argument function that calls it unchanged.
 */
package com.dorririx.vibeUi.sticky.view

internal class DeleteClickAction(private val onDeleteClick: () -> Unit) : Function0<Unit> {
    override fun invoke() {
        onDeleteClick()
    }
}
