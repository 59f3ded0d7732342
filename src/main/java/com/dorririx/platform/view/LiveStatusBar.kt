/*
 * A view whose height follows the top status-bar inset. Each inset dispatch stores that inset and
 * requests a layout, and the next measure pass uses it.
 */
package com.dorririx.platform.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** A strip as tall as the status bar, keeping live content below it. */
class LiveStatusBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private var statusBarHeight = 0

    init {
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
            statusBarHeight = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            requestLayout()
            // Returns the insets unconsumed, so other views still receive them.
            insets
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Ignores the height spec. Height stays 0 until the first insets arrive; width takes the
        // spec's size.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), statusBarHeight)
    }
}
