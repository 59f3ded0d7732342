package com.dorririx.platform.live.page.presentation.liveviews

import android.graphics.Color

/** The poll options' text gradient, strawberry to purple. */
object PollGradient {
    val startColor = Color.parseColor("#FF3B5C")
    val endColor = Color.parseColor("#7B2CBF")
}
