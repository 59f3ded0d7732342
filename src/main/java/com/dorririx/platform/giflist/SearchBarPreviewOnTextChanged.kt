/*
 * This is a callback object that discards each text change from the preview field.
 */
package com.dorririx.platform.giflist

internal object SearchBarPreviewOnTextChanged : (String) -> Unit {
    override fun invoke(text: String) {
    }
}
