/*
 * Passes the captured placeable to k0.a.c with 0, 0 and 0.0f; CommentMeasurePolicy creates this
 * placement.
 */
package com.dorririx.vibeUi.sticky.view

import androidx.compose.ui.layout.k0

internal class CommentLayoutPlacement(
    private val placeable: k0
) : Function1<k0.a, Unit> {
    override fun invoke(scope: k0.a) { k0.a.c(placeable, 0, 0, 0.0f) }
}
