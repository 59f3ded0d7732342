/*
 * Draws one or more strings around an oval inset from the view's edges, giving each string an
 * equal arc. setText stores the strings and calls invalidate so onDraw runs again. onDraw reuses
 * one Path for each string: it adds an arc, draws the text along it, then clears it.
 */
package com.dorririx.core.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import com.dorririx.core.util.AnalyticsTracker

class CircularWrapTextView(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {

    private var texts: ArrayList<String> = ArrayList()
    private var path = Path()
    private var textPaint: Paint
    private val bounds: RectF

    init {

        textPaint = Paint()
        textPaint.color = Color.WHITE
        textPaint.style = Paint.Style.FILL
        textPaint.textSize = AnalyticsTracker.toPixelSize(8).toFloat()
        textPaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        textPaint.textAlign = Paint.Align.CENTER

        bounds = RectF()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (texts.isEmpty()) {
            return
        }

        val count = texts.size
        // With 4 texts the slice is 90, so text i starts at i*90 degrees from the 3 o'clock
        // position, runs clockwise and spans 90 degrees.
        val slice = 360f / count

        // The oval is inset by the text size on every side, so glyphs drawn on it stay inside the
        // view.
        bounds.set(textPaint.textSize, textPaint.textSize, width - textPaint.textSize, height - textPaint.textSize)

        // Each text is drawn along its own equal slice of the circle
        for (i in 0 until count) {
            path.addArc(bounds, i * slice, slice)
            canvas.drawTextOnPath(texts[i], path, 0f, 0f, textPaint)
            // Without this reset each later text would follow a path that also holds the earlier
            // arcs.
            path.reset()
        }
    }

    fun setText(textArray: ArrayList<String>) {
        // Keeps the caller's list itself, so later edits to it show only after another invalidate.
        texts = textArray
        invalidate()
    }

    fun setText(text: String) {
        texts = arrayListOf(text)
        invalidate()
    }
}
