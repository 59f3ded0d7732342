/*
 * TextView that picks one of three typefaces from TypefaceProvider by index, based on two boolean
 * XML attributes.
 */
package com.dorririx.core.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.dorririx.core.Styleable
import com.dorririx.core.util.TypefaceProvider

open class IconUnitView : AppCompatTextView {
    private var useFontV2: Boolean = false
    private var useFontV3: Boolean = false

    /**
     * Falls back to the platform textViewStyle as the default style.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, android.R.attr.textViewStyle)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, Styleable.IconUnitView, defStyle, 0)
            useFontV2 = a.getBoolean(Styleable.IconUnitView_iuv_use_font_v2, false)
            useFontV3 = a.getBoolean(Styleable.IconUnitView_iuv_use_font_v3, false)
            // Frees the typed array once both flags are read.
            a.recycle()
        }

        // Skipped in layout preview, which then shows the default typeface.
        if (!isInEditMode) {
            // v3 wins when both flags are set, giving index 2; with neither set, index 0 is used.
            val typeface = if (useFontV3)
                TypefaceProvider.getTypeface(2)
            else if (useFontV2)
                TypefaceProvider.getTypeface(1)
            else
                TypefaceProvider.getTypeface(0)
            setTypeface(typeface)
        }
    }
}
