/*
 * Wraps onCloseClick as a function object; invoking it calls onCloseClick once.
 */
package com.dorririx.vibeUi.sticky.view

internal class CloseClickAction(private val onCloseClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onCloseClick()
    }
}
