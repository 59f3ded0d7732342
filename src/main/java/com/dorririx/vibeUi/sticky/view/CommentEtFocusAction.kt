/*
 * On invoke, calls a() on the focus requester and then on the keyboard controller, skipping the
 * controller when it is null.
 */
package com.dorririx.vibeUi.sticky.view

import androidx.compose.foundation.text.f
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.z0

internal class CommentEtFocusAction(
    private val focusRequester: FocusRequester,
    private val keyboardController: z0?
) : Function1<f, Unit> {
    override fun invoke(scope: f) {
        focusRequester.a()
        keyboardController?.a()
    }
}
