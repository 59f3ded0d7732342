/*
 * This is a callback object that does nothing when clear is tapped in the preview.
 */
package com.dorririx.platform.giflist

internal object SearchBarPreviewOnClearClick : (() -> Unit) {
    override fun invoke() {
    }
}
