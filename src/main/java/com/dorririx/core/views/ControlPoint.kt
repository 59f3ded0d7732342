package com.dorririx.core.views

/**
 * The path of a reaction over [ReactionStreamView], as fractions of the view's size: from ([x0], [y0]) through the
 * control points ([x1], [y1]) and ([x2], [y2]) up to [y3] near the top, back over its start's column.
 */
class ControlPoint(val x0: Float, val y0: Float, val x1: Float, val y1: Float, val x2: Float, val y2: Float, val y3: Float) {
    val x3: Float get() = x0
}
