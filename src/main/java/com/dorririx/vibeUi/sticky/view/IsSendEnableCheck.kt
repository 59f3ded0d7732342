package com.dorririx.vibeUi.sticky.view

import androidx.compose.runtime.MutableState

/**
 * Both states are read on every call, so 200 blank characters plus a GIF pass, while 201
 * characters never do.
 */
internal class IsSendEnableCheck(
    private val comment: MutableState<String>,
    private val gifUrl: MutableState<String?>
) : () -> Boolean {
    // Sending needs at most 200 characters and either some text or a GIF.
    override fun invoke() =
        comment.value.length <= 200 && !(comment.value.isBlank() && gifUrl.value == null)
}
