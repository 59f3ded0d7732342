/*
 * A text view that reads four drawable resource ids from its own attributes and loads each one
 * through AppCompatResources. It sets all four at once as compound drawables with their intrinsic
 * bounds, and an id of 0 gives no drawable for that side.
 */
package com.dorririx.core.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatTextView
import com.dorririx.core.Styleable

class TextViewCompat @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyle) {

    init {
        attrs?.let {
            // Runs only when attributes are supplied, and recycles the typed array after the
            // drawables are set.
            val typedArray = context.obtainStyledAttributes(it, Styleable.TextViewCompat, 0, 0)
            val drawableLeftRes = typedArray.getResourceId(Styleable.TextViewCompat_tvc_drawableLeftCompat, 0)
            val drawableTopRes = typedArray.getResourceId(Styleable.TextViewCompat_tvc_drawableTopCompat, 0)
            val drawableRightRes = typedArray.getResourceId(Styleable.TextViewCompat_tvc_drawableRightCompat, 0)
            val drawableBottomRes = typedArray.getResourceId(Styleable.TextViewCompat_tvc_drawableBottomCompat, 0)
            setCompoundDrawablesWithIntrinsicBounds(
                loadDrawable(drawableLeftRes), loadDrawable(drawableTopRes),
                loadDrawable(drawableRightRes), loadDrawable(drawableBottomRes)
            )
            typedArray.recycle()
        }
    }

    /**
     * Resource id 0 means the attribute was absent and yields null instead of a lookup.
     */
    fun loadDrawable(@DrawableRes res: Int): Drawable? = if (res == 0) null else AppCompatResources.getDrawable(context, res)
}
