package com.dorririx.lib_vibe_common_api.abstraction

import kotlinx.coroutines.flow.StateFlow

/** A spot on the activity board, in board units from its centre. */
data class Point(val x: Int, val y: Int) {
    operator fun minus(other: Point): Point = Point(x - other.x, y - other.y)
}

/**
 * Hands out the board's spots for new stickies one by one; [boundFlow] is the extent of the board the
 * spots handed out so far need.
 */
interface PointsGenerator {
    val boundFlow: StateFlow<Int?>

    fun next(): Point?

    fun reset()
}
