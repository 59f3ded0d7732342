/*
 * Wraps composable content so that each invocation first creates the measurer's design elements
 * and only then emits the content.
 */
package com.dorririx.vibeUi.sticky.view

import androidx.compose.runtime.Composable
import androidx.constraintlayout.compose.Measurer

internal class ConstraintLayoutContent(
    private val measurer: Measurer,
    private val content: @Composable () -> Unit
) {
    @Composable
    operator fun invoke() {
        measurer.createDesignElements()
        content()
    }
}
