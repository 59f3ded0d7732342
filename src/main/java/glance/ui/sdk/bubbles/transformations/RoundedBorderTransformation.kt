/*
 * Crops a bitmap to a circle and surrounds it with a two-colour gradient ring, as a Picasso
 * transformation. transform strokes the ring with borderPaint, then fills a smaller circle with
 * the image; both sizes come from the system display density.
 */
package glance.ui.sdk.bubbles.transformations

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader

import com.squareup.picasso.Transformation

import kotlin.math.cos
import kotlin.math.sin

class RoundedBorderTransformation : Transformation {
    var gradientColors: Pair<Int, Int> = Pair(Color.parseColor("#FC024D"), Color.parseColor("#F3590B"))
    var borderWidth: Float = 1.5f
    var borderPadding: Float = 2.5f

    // Converting this to radians because Math.cos expects radians
    val gradientAngle = Math.toRadians(45.0)

    val paint = Paint().apply {
        isAntiAlias = true
    }

    // Border width in whole pixels
    fun scaledBorderWidth(): Float {
        // Truncates to whole pixels; at density 2, 1.5 becomes 3.
        return (Resources.getSystem().displayMetrics.density * borderWidth).toInt().toFloat()
    }

    // Border width plus padding, in whole pixels
    fun totalBorderInset(): Float {
        // At density 2 this is 3 + 5 = 8 pixels.
        return scaledBorderWidth() + (Resources.getSystem().displayMetrics.density * borderPadding).toInt()
    }

    /**
     * Stroke width is fixed at first access.
     */
    val borderPaint by lazy {
        Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            isDither = true
            strokeWidth = scaledBorderWidth()
        }
    }

    /**
     * Inset and colours are in the key, so differently configured results are cached apart.
     */
    override fun key(): String {
        return "CircleTransformation(borderPadding=${totalBorderInset()}, gradientColors=${gradientColors.first},${gradientColors.second})"
    }

    override fun transform(source: Bitmap): Bitmap {
        var size = source.width
        if (source.height < size) {
            size = source.height
        }

        val r = size / 2f

        val output = Bitmap.createBitmap(size, size, source.config)

        val canvas = Canvas(output)

        // The shader is anchored at the canvas origin, so a non-square source shows its top-left
        // size-by-size region.
        paint.shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)

        // For size 100 the gradient runs from (0, 50) to about (70.7, 70.7).
        val linearGradient = LinearGradient(
            0f,
            r,
            (cos(gradientAngle) * size).toFloat(),
            (sin(gradientAngle) * size).toFloat(),
            gradientColors.first,
            gradientColors.second,
            Shader.TileMode.CLAMP
        )

        borderPaint.shader = linearGradient

        // The stroke is centred on its radius: with r 50 and width 3 it spans 45.5 to 48.5, clear
        // of the image circle of radius 42.
        canvas.drawCircle(r, r, r - scaledBorderWidth(), borderPaint)
        canvas.drawCircle(r, r, r - totalBorderInset(), paint)

        // Picasso expects the source recycled when a new bitmap is returned.
        source.recycle()

        return output
    }
}
