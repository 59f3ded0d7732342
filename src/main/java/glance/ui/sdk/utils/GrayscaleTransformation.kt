/*
 * Coil transformation that draws the input bitmap into a new bitmap of the same size through a
 * zero-saturation color filter, producing a gray copy.
 */
package glance.ui.sdk.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import coil.size.Size
import coil.transform.Transformation

internal class GrayscaleTransformation : Transformation {

    /**
     * The class name is the cache key, so all instances share cached results; equals and hashCode
     * below treat all instances as equal to match.
     */
    override val cacheKey: String = GrayscaleTransformation::class.java.name

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        paint.colorFilter = grayscaleFilter

        // Keeps the input's config, falling back to ARGB_8888 when it is null; the size argument
        // is not used, so output matches input dimensions.
        val output = Bitmap.createBitmap(input.width, input.height, input.config ?: Bitmap.Config.ARGB_8888)
        Canvas(output).drawBitmap(input, 0f, 0f, paint)

        return output
    }

    companion object {
        /**
         * Built once and shared by every transform call.
         */
        private val grayscaleFilter = ColorMatrixColorFilter(
            ColorMatrix().apply { setSaturation(0f) }
        )
    }

    override fun equals(other: Any?) = other is GrayscaleTransformation

    override fun hashCode() = GrayscaleTransformation::class.java.hashCode()

    override fun toString() = "GrayscaleTransformation()"


}
