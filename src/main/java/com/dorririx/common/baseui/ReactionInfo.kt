/*
 * Holds one reaction bitmap with its timing and its drawing state: position, alpha, scale, a Paint
 * and source and destination rectangles that the setters keep up to date. @Keep stops code
 * shrinking from removing or renaming it.
 */
package com.dorririx.common.baseui

import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import androidx.annotation.Keep
import androidx.collection.j
import kotlin.math.max

@Keep
data class ReactionInfo(
    val resBitmap: Bitmap?,
    val duration: Long,
    val flowRate: Long
) {
    var origin: Pair<Float, Float>? = null
    var x = 0f
    var y = 0f
    /**
     * Values above 0.3 store 1. Otherwise the stored value is value/0.3 floored at 0.85, so 0.15
     * stores 0.85. The paint alpha uses the raw value, so 0.15 gives 38.
     */
    var alpha = 1f
        set(value) {
            field = when {
                value > 0.3f -> 1f
                else -> max(value / 0.3f, 0.85f)
            }
            paint.alpha = (value * 255).toInt()
        }
    /**
     * Below 0.3 the result is floored at 0.7: 0.1 gives max(0.33, 0.7) = 0.7. The rectangles use
     * the current x and y, so set those first.
     */
    var scale = 1f
        set(value) {
            field = when {
                value > 0.3f -> 1f
                else -> max(value / 0.3f, 0.70f)
            }
            scrBox.set(x.toInt(), y.toInt(), x.toInt() + j.p(256), y.toInt() + j.p(256))
            // The destination has the same origin as the source, scaled by the stored scale.
            dstBox.set(x, y, x + field * j.p(256), y + field * j.p(256))
        }
    val paint = Paint()
    private val scrBox = Rect()
    private val dstBox = RectF()

    fun getSrcRect() = scrBox
    fun getDstRectF() = dstBox
}
