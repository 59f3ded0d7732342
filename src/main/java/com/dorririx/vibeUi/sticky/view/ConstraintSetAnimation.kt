/*
 * Runs constraint sets from a channel as a back-and-forth transition. Each accepted set replaces
 * the slot the progress is about to move toward. The progress then animates there, and the
 * direction flips.
 */
package com.dorririx.vibeUi.sticky.view

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSet
import kotlinx.coroutines.channels.ReceiveChannel

suspend fun animateConstraintSets(
    channel: ReceiveChannel<ConstraintSet>,
    direction: MutableState<Int>,
    progress: Animatable<Float, AnimationVector1D>,
    animationSpec: AnimationSpec<Float>,
    finishedAnimationListener: (() -> Unit)?,
    startConstraint: MutableState<ConstraintSet>,
    endConstraint: MutableState<ConstraintSet>
) {
    // The loop suspends waiting for new sets and ends only when the channel is closed.
    for (constraintSet in channel) {
        var newCS = constraintSet
        // Skip to the most recent set if several arrived while animating.
        channel.tryReceive().getOrNull()?.let { cs ->
            newCS = cs
        }
        // Direction 1 animates towards the end set, 0 back towards the start set.
        if ((if (direction.value == 1) startConstraint.value else endConstraint.value) != newCS) {
            // With direction 1 the new set fills the end slot and progress goes to 1; otherwise it
            // fills the start slot and progress goes to 0.
            if (direction.value == 1) {
                endConstraint.value = newCS
            } else {
                startConstraint.value = newCS
            }
            // animateTo suspends until the run finishes, so sets sent meanwhile wait in the
            // channel and are handled one by one afterwards.
            progress.animateTo(direction.value.toFloat(), animationSpec)
            // After a 0→1 run the direction becomes 0, so the next set lands in the start slot and
            // animates back.
            direction.value = if (direction.value == 1) 0 else 1
            finishedAnimationListener?.invoke()
        }
    }
}
