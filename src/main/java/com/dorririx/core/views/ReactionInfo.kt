/*
 * Holds a reaction bitmap with its duration and flow rate, plus mutable drawing state. Setting
 * alpha updates the shared Paint. Setting scale rebuilds the source and destination rectangles
 * from the current x and y, so position must be set before scale.
 */
package com.dorririx.core.views

import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import androidx.annotation.Keep

@Keep
data class ReactionInfo(
    val resBitmap: Bitmap?,
    val duration: Long,
    val flowRate: Long
) {

    var x = 0f
    var y = 0f
    var origin: Pair<Float, Float>? = null
    var alpha = 1f
        set(value) {
            // Stored value: 0.15 gives 0.5, which is raised to 0.85, but the paint uses the raw
            // value, 255*0.15 = 38.
            field = if (value > 0.3f) 1f else (value / 0.3f).let { if (it < 0.85f) 0.85f else it }
            paint.alpha = (255 * value).toInt()
        }

    var scale: Float = 1f
        set(value) {
            // A scale of 0.15 is stored as 0.7, so the destination side becomes 0.7*256 = 179.2
            // px.
            field = if (value > 0.3f) 1f else (value / 0.3f).let { if (it < 0.7f) 0.7f else it }
            scrBox.set(x.toInt(), y.toInt(), SIDE + x.toInt(), SIDE + y.toInt())
            dstBox.set(x, y, field * SIDE + x, field * SIDE + y)
        }

    val paint: Paint = Paint()
    val srcRect: Rect
        get() = scrBox
    val dstRectF: RectF
        get() = dstBox
    private val scrBox = Rect()
    private val dstBox = RectF()

    private companion object {
        /** A reaction's side in px at full scale. */
        const val SIDE = 256
    }
}
