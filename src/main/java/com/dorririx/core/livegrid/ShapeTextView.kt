package com.dorririx.core.livegrid

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import com.dorririx.core.R
import com.dorririx.core.kotlinExtensions.gone
import com.dorririx.core.kotlinExtensions.visible

/**
 * TextView whose background is a GradientDrawable built from the rounded flag, colours, radius and
 * stroke width. It hides itself when its text is blank.
 */
class ShapeTextView(context: Context, attrs: AttributeSet?) :
    AppCompatTextView(context, attrs) {
    private var roundedView = false
    private var borderColor = 0
    private var radius = 0f
    private var backgroundColor = 0
    private var strokeWidth = 0f

    override fun setBackgroundColor(@ColorInt backgroundColor: Int) {
        this.backgroundColor = backgroundColor
        updateBackground()
    }

    fun setBorderColor(borderColor: Int) {
        this.borderColor = borderColor
        updateBackground()
    }

    fun setBorderView(roundedView: Boolean) {
        this.roundedView = roundedView
        updateBackground()
    }

    fun setRadius(radius: Float) {
        this.radius = radius
        updateBackground()
    }

    fun setStrokeWidth(strokeWidth: Float) {
        this.strokeWidth = strokeWidth
        updateBackground()
    }

    fun updateBackground() {
        // The background is cleared first, so turning roundedView off removes any earlier shape
        // and leaves no background at all.
        backgroundLayout = null
        if (!roundedView) {
            return
        }
        val strokeColor = borderColor
        val gradientDrawable = GradientDrawable()
        gradientDrawable.setColor(backgroundColor)
        gradientDrawable.cornerRadius = radius
        if (strokeColor != 0 || strokeWidth != 0f) {
            // Stroke width is truncated to whole pixels, so 1.8f becomes 1.
            gradientDrawable.setStroke(strokeWidth.toInt(), strokeColor)
        }
        backgroundLayout = gradientDrawable
    }

    @Suppress("DEPRECATION")
    private var backgroundLayout: Drawable?
        get() = background
        private set(drawable) {
            background = drawable
        }

    fun setShape(shapeInt: Int) {
        updateBackground()
    }

    init {
        // In the layout preview attributes are not read, so the fields keep their zero defaults
        // and no background is set.
        if (!isInEditMode) {
            val a = context
                .obtainStyledAttributes(attrs, R.styleable.ShapeTextView)
            roundedView = a.getBoolean(R.styleable.ShapeTextView_shape_setRoundedView, false)
            // XML defaults are a grey border, a radius and stroke of 1 pixel each, and background
            // colour 0.
            borderColor = a.getColor(
                R.styleable.ShapeTextView_shape_setRoundedBorderColor,
                Color.parseColor("#B6B6B6")
            )
            radius = a.getDimension(R.styleable.ShapeTextView_shape_setRadius, 1f)
            backgroundColor = a.getColor(R.styleable.ShapeTextView_shape_setRoundedBGColor, 0)
            strokeWidth = a.getDimension(R.styleable.ShapeTextView_shape_setStrokeWidth, 1f)
            val shapeInt = a.getInt(R.styleable.ShapeTextView_shape_setShape, 0)
            val font = a.getString(R.styleable.ShapeTextView_shape_setFont)
            updateBackground()
            a.recycle()
        }
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        // Null, empty or whitespace-only text hides the view; any other text shows it.
        if (text.isNullOrBlank()) {
            gone()
        } else {
            visible()
        }
        super.setText(text, type)
    }

    fun setVisibility(value: Boolean) {
        // Hiding goes through setText(null), which also clears the text. A later
        // setVisibility(true) keeps the view hidden until new text is set.
        if (value.not() || text.isNullOrEmpty()) {
            text = null
        } else {
            visible()
        }
    }

}
