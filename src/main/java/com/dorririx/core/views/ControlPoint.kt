package com.dorririx.core.views

/**
 * A reaction's flight up the reaction stream, in fractions of the view's width and height: it bends through
 * ([x1], [y1]) and ([x2], [y2]) to end at ([x3], [y3]) near the top; one with no origin of its own starts at ([x0], the
 * bottom).
 */
data class ControlPoint(
    val x1: Float,
    val y1: Float,
    val x2: Float,
    val y2: Float,
    val x3: Float,
    val x0: Float,
    val y3: Float,
) {
    val y0: Float get() = 1f
}
