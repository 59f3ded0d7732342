/*
 * Clips an image view's drawing to a circle or a rounded rectangle (all corners or one side's
 * pair), then paints an optional stroke and an optional flat foreground tint over the image. The
 * init block reads the XML attributes into fields and must finish with updateStrokePaint so the
 * stroke paint holds the final width and color. Each onDraw rebuilds clipPath from the current
 * size, draws the image inside the clip, then draws the stroke and the foreground. onDraw and
 * drawStroke share the scratch rectangle clipBounds. The stroke follows strokeType, or the
 * strokeTypes list when multiStrokeEnabled is set.
 */
package com.dorririx.behold.sdk.features.channel

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.dorririx.behold.sdk.features.channel.R
import kotlin.LazyThreadSafetyMode
import kotlin.math.min
import kotlin.properties.Delegates

/**
 * The third super argument 0 means no default style attribute is looked up, so only the attributes
 * given in the AttributeSet apply.
 */
class RoundedCornerImageView(context: Context, set: AttributeSet?): AppCompatImageView(context, set, 0) {
    private val clipPath = Path()
    /**
     * Scratch rectangle reused by onDraw and drawStroke; each use sets all four edges before
     * reading it, so no value carries over between uses.
     */
    private val clipBounds = RectF()
    /**
     * Unsynchronized lazy: the paint is built on first access, which suits use from a single
     * thread.
     */
    private val strokePaint by lazy(LazyThreadSafetyMode.NONE) { Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG) }
    private val foregroundPaint by lazy(LazyThreadSafetyMode.NONE) { Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG) }
    private var cornerRadius: Float = 0f
    /**
     * Cached as twice cornerRadius, it sizes the corner round-rects and arcs; setCornerRadius
     * keeps the two in step.
     */
    private var cornerDiameter: Float = 0f
    /**
     * -1 marks "no stroke"; hasStroke tests for this value.
     */
    private var strokeWidth = -1
    /**
     * A STROKE paint centers its line on the path, so geometry is inset by half the width to keep
     * the whole line inside the view.
     */
    private var halfStrokeWidth: Float = 0f
    private var strokeColor = Color.WHITE
    /**
     * The observer reads the property after it has changed. A transparent color resets the paint
     * to 0, the same value as Color.TRANSPARENT, and hasForeground then skips drawing.
     */
    var foregroundColor: Int by Delegates.observable(Color.TRANSPARENT) { _, _, _ ->
        if (foregroundColor == Color.TRANSPARENT) {
            foregroundPaint.color = 0
        } else {
            foregroundPaint.color = foregroundColor
            foregroundPaint.style = Paint.Style.FILL
        }
    }
    /**
     * Starts as a single 0 (all edges) and is read only while multiStrokeEnabled is set.
     */
    private val strokeTypes by lazy(LazyThreadSafetyMode.NONE) {
        arrayListOf(0)
    }

    private var isCircular = false
    /**
     * Selects which corners onDraw rounds: 0 all, 1 left, 2 top, 3 right, 4 bottom; any other
     * value leaves the image unclipped.
     */
    var cornerType = 0
    private var strokeType = 0
    private var multiStrokeEnabled = false
    /**
     * Inset applied to every side of the clip, but only in the cornerType 0 branch.
     */
    var insetsClipPaddingAll = 0

    init {
        // With no attributes the defaults stay: radius 0, stroke width -1 (no stroke) and stroke
        // color WHITE.
        if (set != null) {
            val styled =
                context.obtainStyledAttributes(set, R.styleable.RoundedCornerImageView, 0, 0)
            setCornerRadius(
                styled.getDimensionPixelSize(
                    R.styleable.RoundedCornerImageView_rciv_cornerRadius,
                    0
                ).toFloat()
            )
            isCircular = styled.getBoolean(R.styleable.RoundedCornerImageView_rciv_isCircular, false)
            setStrokeWidth(
                styled.getDimensionPixelSize(
                    R.styleable.RoundedCornerImageView_rciv_strokeWidth,
                    -1
                )
            )
            // Defaults to transparent, so a stroke width from XML alone draws nothing until a
            // stroke color is also set.
            strokeColor = styled.getColor(R.styleable.RoundedCornerImageView_rciv_strokeColor, Color.TRANSPARENT)
            foregroundColor = styled.getColor(R.styleable.RoundedCornerImageView_rciv_foregroundColor, Color.TRANSPARENT)
            multiStrokeEnabled =
                styled.getBoolean(
                    R.styleable.RoundedCornerImageView_rciv_isMultiStrokeEnabled,
                    false
                )
            // Recycled only after the last attribute has been read.
            styled.recycle()
        }
        // Runs after width and color are both known, so the paint starts with their final values.
        updateStrokePaint()
    }

    private fun setCornerRadius(cornerRadius: Float) {
        this.cornerDiameter = 2 * cornerRadius
        this.cornerRadius = cornerRadius
    }

    private fun setStrokeWidth(strokeWidth: Int) {
        this.halfStrokeWidth = strokeWidth / 2f
        this.strokeWidth = strokeWidth
    }

    /**
     * Only switches the source; neither strokeType nor strokeTypes changes, so switching back
     * restores the earlier choice.
     */
    fun setMultiStrokeEnabled(enabled: Boolean) {
        multiStrokeEnabled = enabled
    }

    @Suppress("LocalVariableName")
    override fun onDraw(canvas: Canvas) {
        // Rebuilt every frame because width and height can change between draws.
        clipPath.reset()
        if (isCircular) {
            // Uses the shorter side: a 200 x 120 view gives a radius of 60 about (100, 60).
            val radius = min(width, height) / 2f
            clipPath.addCircle(width / 2f, height / 2f, radius, Path.Direction.CW)
            canvas.clipPath(clipPath)
            super.onDraw(canvas)
            // The radius is reduced by half the stroke width so the ring lies entirely inside the
            // circular clip.
            if (hasStroke()) {
                canvas.drawCircle(
                    width / 2f,
                    height / 2f,
                    radius - halfStrokeWidth,
                    strokePaint
                )
            }
            // Shrunk by the full strokeWidth so the tint sits inside the stroke ring; with no
            // stroke (-1) this adds one pixel, which the circular clip still bounds.
            if (hasForeground()) {
                canvas.drawCircle(
                    width / 2f,
                    height / 2f,
                    radius - strokeWidth,
                    foregroundPaint
                )
            }
        } else {
            // The canvas is saved only when an inset is set, so the clip can be dropped after the
            // image is drawn.
            if (insetsClipPaddingAll > 0) {
                canvas.save()
            }

            // A radius of 0 skips clipping, and cornerType is then ignored.
            if (cornerRadius > 0) {
                when (cornerType) {
                    // all corners
                    0 -> {
                        // E.g. a 100 x 50 view with inset 4 clips to (4, 4)-(96, 46), rounded at
                        // the cornerRadius.
                        clipBounds.set(
                            0f + insetsClipPaddingAll,
                            0f + insetsClipPaddingAll,
                            width.toFloat() - insetsClipPaddingAll,
                            height.toFloat() - insetsClipPaddingAll
                        )
                        clipPath.addRoundRect(
                            clipBounds,
                            cornerRadius,
                            cornerRadius,
                            Path.Direction.CW
                        )
                        canvas.clipPath(clipPath)
                    }
                    // left corners
                    1 -> {
                        // A round-rect one diameter wide hugs the left edge, and a plain rect from
                        // cornerRadius to the right edge covers the rest. Both contours wind the
                        // same way, so the clip is their union: radius 8 gives a round-rect 0-16
                        // plus a rect 8-width, leaving only the left corners rounded.
                        clipBounds.set(0f, 0f, cornerDiameter, height.toFloat())
                        clipPath.addRoundRect(
                            clipBounds,
                            cornerRadius,
                            cornerRadius,
                            Path.Direction.CW
                        )
                        clipPath.addRect(
                            cornerRadius,
                            0f,
                            width.toFloat(),
                            height.toFloat(),
                            Path.Direction.CW
                        )
                        canvas.clipPath(clipPath)
                    }
                    // top corners
                    2 -> {
                        // Same union, rotated: a round-rect one diameter tall across the top plus
                        // a rect from cornerRadius down to the bottom.
                        clipBounds.set(0f, 0f, width.toFloat(), cornerDiameter)
                        clipPath.addRoundRect(
                            clipBounds,
                            cornerRadius,
                            cornerRadius,
                            Path.Direction.CW
                        )
                        clipPath.addRect(
                            0f,
                            cornerRadius,
                            width.toFloat(),
                            height.toFloat(),
                            Path.Direction.CW
                        )
                        canvas.clipPath(clipPath)
                    }
                    // right corners
                    3 -> {
                        // The round-rect spans the last cornerDiameter pixels on the right; the
                        // plain rect covers from 0 to width minus cornerRadius.
                        clipBounds.set(
                            width - cornerDiameter,
                            0f,
                            width.toFloat(),
                            height.toFloat()
                        )
                        clipPath.addRoundRect(
                            clipBounds,
                            cornerRadius,
                            cornerRadius,
                            Path.Direction.CW
                        )
                        clipPath.addRect(
                            0f,
                            0f,
                            width - cornerRadius,
                            height.toFloat(),
                            Path.Direction.CW
                        )
                        canvas.clipPath(clipPath)
                    }
                    // bottom corners
                    4 -> {
                        // The round-rect spans the bottom cornerDiameter pixels; the plain rect
                        // covers from the top down to height minus cornerRadius.
                        clipBounds.set(
                            0f,
                            height - cornerDiameter,
                            width.toFloat(),
                            height.toFloat()
                        )
                        clipPath.addRoundRect(
                            clipBounds,
                            cornerRadius,
                            cornerRadius,
                            Path.Direction.CW
                        )
                        clipPath.addRect(
                            0f,
                            0f,
                            width.toFloat(),
                            height - cornerRadius,
                            Path.Direction.CW
                        )
                        canvas.clipPath(clipPath)
                    }
                    else -> {
                        // Other types are not clipped
                    }
                }
            }

            // The image is drawn while the clip is active.
            super.onDraw(canvas)

            // Restoring lets the stroke and foreground reach past the inset. Without an inset
            // there is no restore, so the corner clip also trims them.
            if (insetsClipPaddingAll > 0) {
                canvas.restore()
            }

            //draw the stroke
            if (hasStroke()) {
                // In multi-stroke mode every listed type is drawn in order; otherwise only the
                // single strokeType is drawn.
                if (multiStrokeEnabled) {
                    for (type in strokeTypes) {
                        drawStroke(type, canvas)
                    }
                } else {
                    drawStroke(strokeType, canvas)
                }
            }

            //draw the foreground
            if (hasForeground()) {
                // Covers the whole canvas; any clip still active trims the tint to the rounded
                // shape.
                clipBounds.set(
                    0f,
                    0f,
                    canvas.getWidth().toFloat(),
                    canvas.getHeight().toFloat()
                )
                canvas.drawRect(clipBounds, foregroundPaint)
            }
        }
    }

    /**
     * Draws one stroke element chosen by type: 0 is the full outline, 1-4 a single edge, 5-8 a
     * single corner arc.
     */
    fun drawStroke(type: Int, canvas: Canvas) {
        when (type) {
            // all edges
            0 -> {
                // E.g. strokeWidth 4 on a 100 x 50 view gives (2, 2)-(98, 48), so the 4-pixel line
                // ends at the view edges.
                clipBounds.set(
                    0f + halfStrokeWidth,
                    0f + halfStrokeWidth,
                    width.toFloat() - halfStrokeWidth,
                    height.toFloat() - halfStrokeWidth
                )
                if (cornerRadius > 0) {
                    // Reducing the radius by half the width makes the stroke's curve concentric
                    // with the clip corner: radius 8 and width 4 give 6.
                    val radius = cornerRadius - halfStrokeWidth
                    canvas.drawRoundRect(clipBounds, radius, radius, strokePaint)
                } else {
                    canvas.drawRect(clipBounds, strokePaint)
                }
            }
            // left edge
            1 -> canvas.drawLine(
                0f + strokeWidth / 2f,
                0f,
                0f + strokeWidth / 2f,
                height.toFloat(),
                strokePaint
            )
            // top edge
            2 -> canvas.drawLine(
                0f,
                0f + strokeWidth / 2f,
                width.toFloat(),
                0f + strokeWidth / 2f,
                strokePaint
            )
            // right edge
            3 -> canvas.drawLine(
                width - strokeWidth / 2f,
                0f,
                width - strokeWidth / 2f,
                height.toFloat(),
                strokePaint
            )
            // bottom edge
            4 -> canvas.drawLine(
                0f,
                height - strokeWidth / 2f,
                width.toFloat(),
                height - strokeWidth / 2f,
                strokePaint
            )
            // left top corner
            5 -> {
                // Corner arcs need a positive radius; at 0 nothing is drawn for types 5-8.
                if (cornerRadius > 0) {
                    clipBounds.set(
                        0f + halfStrokeWidth,
                        0f + halfStrokeWidth,
                        cornerDiameter - halfStrokeWidth,
                        cornerDiameter - halfStrokeWidth
                    )
                    // Angles run clockwise from the positive x axis, so 180 to 270 traces the
                    // top-left quarter; the others start at 270, 90 and 0 for their corners.
                    canvas.drawArc(clipBounds, 180f, 90f, false, strokePaint)
                }
            }
            // right top corner
            6 -> {
                if (cornerRadius > 0) {
                    clipBounds.set(
                        width - cornerDiameter + halfStrokeWidth,
                        0f + halfStrokeWidth,
                        width.toFloat() - halfStrokeWidth,
                        cornerDiameter - halfStrokeWidth
                    )
                    canvas.drawArc(clipBounds, 270f, 90f, false, strokePaint)
                }
            }
            // left bottom corner
            7 -> {
                if (cornerRadius > 0) {
                    clipBounds.set(
                        0f + halfStrokeWidth,
                        height.toFloat() - cornerDiameter + halfStrokeWidth,
                        cornerDiameter - halfStrokeWidth,
                        height.toFloat() - halfStrokeWidth
                    )
                    canvas.drawArc(clipBounds, 90f, 90f, false, strokePaint)
                }
            }
            // right bottom corner
            8 -> {
                if (cornerRadius > 0) {
                    clipBounds.set(
                        width - cornerDiameter + halfStrokeWidth,
                        height - cornerDiameter + halfStrokeWidth,
                        width.toFloat() - halfStrokeWidth,
                        height.toFloat() - halfStrokeWidth
                    )
                    canvas.drawArc(clipBounds, 0f, 90f, false, strokePaint)
                }
            }
            else -> {
                // Other types draw no stroke
            }
        }
    }

    fun hasForeground(): Boolean {
        return foregroundColor != Color.TRANSPARENT
    }

    fun hasStroke(): Boolean {
        // A width of 0 from XML still counts as a stroke; Android draws a 0-width STROKE paint as
        // a one-pixel hairline.
        return strokeWidth != -1 && strokeColor != Color.TRANSPARENT
    }

    fun updateStrokePaint() {
        // The paint changes only while a stroke is visible. Setting a transparent color leaves the
        // old paint values in place, and hasStroke then hides the stroke.
        if (hasStroke()) {
            strokePaint.strokeWidth = strokeWidth.toFloat()
            strokePaint.color = strokeColor
            strokePaint.style = Paint.Style.STROKE
        }
    }

    fun setStrokeColorFromRes(@ColorRes colorRes: Int) {
        // Resolves the resource to a color int against this view's context and theme.
        strokeColor = ContextCompat.getColor(context, colorRes)
        updateStrokePaint()
    }

    fun setStrokeColorWithIntValue(color: Int) {
        strokeColor = color
        updateStrokePaint()
    }

    @Suppress("unused")
    fun setStrokeType(type: Int) {
        // In multi-stroke mode a single type replaces the whole list instead of setting
        // strokeType.
        if (multiStrokeEnabled) {
            strokeTypes.clear()
            strokeTypes.add(type)
        } else {
            strokeType = type
        }
    }

    @Suppress("unused")
    fun setStrokeTypes(vararg types: Int) {
        multiStrokeEnabled = true
        strokeTypes.clear()
        // Any 0 collapses the list to just 0, so the full outline is never drawn together with
        // separate edges or corners. Other duplicates are kept, and an empty call leaves an empty
        // list that draws no stroke.
        if (types.contains(0)) {
            strokeTypes.add(0)
        } else {
            for (type in types) {
                strokeTypes.add(type)
            }
        }
    }

    companion object
}
