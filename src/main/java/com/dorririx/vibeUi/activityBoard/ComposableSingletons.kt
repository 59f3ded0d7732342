/*
 * Holds one shared composable lambda that shows the slider tooltip inside an animated visibility
 * scope.
 */
package com.dorririx.vibeUi.activityBoard

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

import com.dorririx.vibeUi.tooltip.SliderToolTip

object ComposableSingletons {
    private val lambda: @Composable AnimatedVisibilityScope.() -> Unit = {
        SliderToolTip()
    }

    val sliderToolTipLambda = lambda
}
