/*
 * No-argument callback holding a channel and a constraint set; each invocation calls w on the
 * channel with the set.
 */
package com.dorririx.vibeUi.sticky.view

import androidx.constraintlayout.compose.ConstraintSet
import kotlinx.coroutines.channels.Channel

class ConstraintLayoutChannelLambda(private val channel:Channel<ConstraintSet>, private val constraintSet: ConstraintSet):Function0<Unit> {
    override fun invoke() {
        val value = channel
        value.w(constraintSet)
    }

}
