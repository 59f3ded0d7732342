/*
 * Consumes constraint sets from a channel and swings one shared progress value back and forth
 * between the start and end slots. Each new set is written into the slot that progress is heading
 * toward.
 */
package com.dorririx.vibeUi.sticky.view

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSet
import kotlinx.coroutines.channels.Channel

suspend fun animateConstraintSets(channel:Channel<ConstraintSet>, direction:MutableState<Int>, progress:Animatable<Float, AnimationVector1D>, animationSpec:AnimationSpec<Float>, finishedAnimationListener:(() -> Unit)?, startConstraintDelegate:MutableState<ConstraintSet>, endConstraintDelegate:MutableState<ConstraintSet>) {
    for (element in channel) {
        // Skip ahead to the most recent constraint set if more are already queued.
        var newValue = element
        val latest = channel.tryReceive().getOrNull()
        if (latest != null) {
            newValue = latest
        }

        // With direction 1, progress rests at 0 and shows the start slot, so a set equal to it is
        // skipped.
        if (newValue == if (direction.value == 1) startConstraintDelegate.value else endConstraintDelegate.value) {
            continue
        }

        if (direction.value == 1) {
            endConstraintDelegate.value = newValue
        } else {
            startConstraintDelegate.value = newValue
        }

        progress.animateTo(direction.value.toFloat(), animationSpec)

        // Example: with direction 1, progress animates to 1.0 and direction becomes 0, so the next
        // set goes into the start slot and animates back to 0.
        direction.value = if (direction.value == 1) 0 else 1
        finishedAnimationListener?.invoke()
    }

}
