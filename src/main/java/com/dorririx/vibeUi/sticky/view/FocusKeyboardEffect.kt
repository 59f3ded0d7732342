/*
 * Supplies a DisposableEffect body that sets nothing up; on disposal it frees focus from the
 * requester and hides the keyboard when a controller exists.
 */
package com.dorririx.vibeUi.sticky.view

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController

internal class FocusKeyboardEffect(
    private val focusRequester: FocusRequester,
    private val keyboard: SoftwareKeyboardController?
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope) = 
        object : DisposableEffectResult {
            override fun dispose() {
                focusRequester.freeFocus()
                keyboard?.hide()
            }
        }
}
