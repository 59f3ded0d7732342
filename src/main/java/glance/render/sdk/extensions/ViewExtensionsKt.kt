/*
 * Holds Android view helpers that switch visibility, animate a view's height through
 * HeightAnimatorListener and build a GradientDrawable from color strings.
 */
package glance.render.sdk.extensions

import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import glance.internal.sdk.commons.Logger

/**
 * A null text hides the view with GONE and keeps whatever text it had before; an empty string
 * still makes the view visible.
 */
internal fun TextView.setTextOrGone(text: String?) {
    text?.let {
        visibility = View.VISIBLE
        setText(text)
    } ?: run {
        visibility = View.GONE
    }
}

/**
 * isVisible wins over useInvisible; useInvisible only picks INVISIBLE, which keeps the view's
 * layout space, over GONE, which drops it.
 */
internal fun View.setVisibilityState(isVisible: Boolean, useInvisible: Boolean) {
    when {
        isVisible -> setVisible()
        useInvisible -> setInvisible()
        else -> setGone()
    }
}

internal fun View.setVisible() {
    visibility = View.VISIBLE
}

internal fun View.setGone() {
    visibility = View.GONE
}

internal fun View.setInvisible() {
    visibility = View.INVISIBLE
}

internal val View.isVisible: Boolean
    get() = visibility == View.VISIBLE

/**
 * The view's height is set on every frame, so animating 0 to 200 shows the view as it grows, and
 * ending at 0 leaves it GONE.
 */
fun View.animateHeightFromTo(from: Int, to: Int, duration: Long) {
    val valueAnimator = ValueAnimator.ofInt(from, to)
    valueAnimator?.let {
        it.duration = duration
        it.addUpdateListener(HeightAnimatorListener(0, this))
        it.start()
    }
}

/**
 * Strings that fail to parse are logged and dropped. Two or more valid colors give a left-to-right
 * gradient, exactly one gives a solid fill, and none, or a null list, gives a drawable with no
 * color set. For example, ["#FF0000", "bad"] yields a solid red drawable.
 */
internal fun createGradientDrawable(colorStrings: List<String>?): GradientDrawable {
    val colors = mutableListOf<Int>()
    colorStrings?.forEach { colorString ->
        try {
            val color = Color.parseColor(colorString)
            colors.add(color)
        } catch (e: IllegalArgumentException) {
            Logger.error(e, "Error adding color")
        }
    }
    return if (colors.size >= 2) {
        GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors.toIntArray())
    } else {
        GradientDrawable().apply {
            if (colors.isNotEmpty())
                setColor(colors[0])
        }
    }
}

/** The names the native video page calls for [setVisible], [setInvisible] and [setGone]. */
internal fun View.show() = setVisible()

internal fun View.hide() = setInvisible()

internal fun View.gone() = setGone()
