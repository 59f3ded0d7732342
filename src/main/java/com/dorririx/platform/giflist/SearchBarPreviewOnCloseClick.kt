/*
 * This is a callback object that ignores taps on the handle bar in the preview.
 */
package com.dorririx.platform.giflist

internal object SearchBarPreviewOnCloseClick : (() -> Unit) {
    override fun invoke() {
    }
}
