package glance.ui.sdk.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect

/** Draws the image a glance is shared as (UserActionHelperImpl.performShare): the image, its overlay, the attribution. */
object ShareImageUtils {
    /** The shared image's size: the image's own, scaled down so that its longer side is at most imageSize (0: unscaled). */
    @JvmStatic
    fun calculateSize(imageSize: Int, width: Int, height: Int): Point {
        val longer = maxOf(width, height)
        if (imageSize <= 0 || longer <= imageSize) return Point(width, height)
        val scale = imageSize.toFloat() / longer
        return Point(maxOf(1, (width * scale).toInt()), maxOf(1, (height * scale).toInt()))
    }

    /** Draws the bitmap over the whole canvas. */
    @JvmStatic
    fun drawOnto(canvas: Canvas, bitmap: Bitmap) {
        canvas.drawBitmap(bitmap, null, Rect(0, 0, canvas.width, canvas.height), Paint(Paint.FILTER_BITMAP_FLAG))
    }

    /** Writes the attribution in the canvas's bottom left corner. */
    @JvmStatic
    fun drawAttribution(context: Context, canvas: Canvas, text: String?) {
        if (text.isNullOrEmpty()) return
        val density = context.resources.displayMetrics.density
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            textSize = 12 * density
            setShadowLayer(2 * density, 0f, 0f, Color.BLACK)
        }
        canvas.drawText(text, 8 * density, canvas.height - 8 * density, paint)
    }
}
