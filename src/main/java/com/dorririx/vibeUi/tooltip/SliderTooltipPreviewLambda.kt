/*
 * Composes SliderTooltip with its default modifier and no other content.
 */
package com.dorririx.vibeUi.tooltip

import androidx.compose.runtime.Composable

@Composable
fun PreviewSliderTooltip() {
    SliderTooltip()
}
