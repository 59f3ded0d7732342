/*
 * Input handler that stores at most the first 300 characters: a 350-character input keeps 300,
 * shorter input is stored whole.
 */
package com.dorririx.vibeUi.sticky.view

import androidx.compose.runtime.MutableState
import kotlin.math.min

internal class CommentLengthLimiter(private val comment: MutableState<String>) : (String) -> Unit {
    override fun invoke(it: String) {
        comment.value = it.substring(0, min(it.length, 300))
    }
}
