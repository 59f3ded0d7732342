/*
 * Text view that sets its typeface from TypefaceProvider once, at construction, using two boolean
 * flags read from its XML attributes.
 */
package com.dorririx.common.baseui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.dorririx.common.R
import com.dorririx.common.utils.TypefaceProvider

open class IconUnitView : AppCompatTextView {

    @JvmField
    var useFontV2 = false
    @JvmField
    var useFontV3 = false

    @JvmOverloads
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int = android.R.attr.textViewStyle) : super(context, attributeSet, defStyleAttr) {
        // Attributes are read only when the view is inflated with an attribute set; otherwise both
        // flags stay false and index 0 is used.
        if (attributeSet != null) {
            val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.IconUnitView, defStyleAttr, 0)
            useFontV2 = typedArray.getBoolean(R.styleable.IconUnitView_iuv_use_font_v2, false)
            useFontV3 = typedArray.getBoolean(R.styleable.IconUnitView_iuv_use_font_v3, false)
            typedArray.recycle()
        }

        // In the layout editor preview the flags are still read, but the default typeface is kept.
        if (isInEditMode) return
        // useFontV3 takes priority, so with both flags true the index is 2. Changing the flags
        // after construction does not change the typeface.
        typeface = when {
            useFontV3 -> TypefaceProvider.getTypeface(2)
            useFontV2 -> TypefaceProvider.getTypeface(1)
            else -> TypefaceProvider.getTypeface(0)
        }
    }
}
