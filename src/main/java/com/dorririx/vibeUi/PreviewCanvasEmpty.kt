/*
 * An empty no-argument callback for the preview, so invoking it has no effect.
 */
package com.dorririx.vibeUi

internal object PreviewCanvasEmpty : () -> Unit {
    override fun invoke() {
    }
}
