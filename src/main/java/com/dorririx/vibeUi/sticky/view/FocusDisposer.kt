/*
 * Ties focus cleanup to a Compose disposable effect: on disposal it releases focus held by the
 * given requester and hides the keyboard when a controller exists.
 */
package com.dorririx.vibeUi.sticky.view

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController

@OptIn(ExperimentalComposeUiApi::class)
class FocusDisposer(
    private val requester: FocusRequester,
    private val keyboardController: SoftwareKeyboardController?
) : DisposableEffectResult {
    override fun dispose() {
        requester.freeFocus()
        keyboardController?.hide()
    }
}
