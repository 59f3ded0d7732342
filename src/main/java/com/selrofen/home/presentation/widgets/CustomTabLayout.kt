/*
 * Tab layout with extra setters for elevation and a background drawable, built only through the
 * two-argument constructor with style attribute 0.
 */
package com.selrofen.home.presentation.widgets

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout
import glance.internal.sdk.commons.Logger

class CustomTabLayout(
    context: Context,
    attrs: AttributeSet?
) : TabLayout(context, attrs, 0) {

    fun setTabElevation(elevation: Float){
        this.elevation = elevation
    }

    fun setTabBackground(drawableResId: Int) {
        // If the lookup throws, for example on an unknown id, the error is logged and the old
        // background stays; a null drawable also leaves it unchanged.
        try {
            val drawable = context.getDrawable(drawableResId)
            if (drawable != null) {
                background = drawable
            }
        } catch (e: Exception) {
            Logger.e(e, "CustomTabLayout Error setting background ${e.message}")
        }
    }

}
