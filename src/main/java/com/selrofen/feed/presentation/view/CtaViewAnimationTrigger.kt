/*
 * For CTA widgets only, this waits two seconds, then raises the shared animation-triggered state
 * and turns off the action bar's shouldAnimate flag.
 */
package com.selrofen.feed.presentation.view

import androidx.compose.runtime.MutableState
import com.selrofen.feed.domain.models.view.WidgetDisplay
import kotlinx.coroutines.delay

suspend fun runCtaViewAnimation(
    isCtaWidget: MutableState<Boolean>,
    isAnimationTriggered: MutableState<Boolean>,
    ctaViewDataLocal: WidgetDisplay
) {
    // Non-CTA widgets return at once and leave both states untouched.
    if (!isCtaWidget.value) return

    delay(2000)
    isAnimationTriggered.value = true

    ctaViewDataLocal.actionBar?.let { ctaData ->
        ctaData.shouldAnimate = false
    }
}
