/*
 * Binds one constraint set to a channel as a no-argument callback; trySend never suspends, and its
 * failure result is dropped.
 */
package com.dorririx.vibeUi.sticky.view

import androidx.constraintlayout.compose.ConstraintSet
import kotlinx.coroutines.channels.Channel

internal class ConstraintSetSender(
    private val channel: Channel<ConstraintSet>,
    private val constraintSet: ConstraintSet
) : () -> Unit {
    override fun invoke() {
        channel.trySend(constraintSet)
    }
}
