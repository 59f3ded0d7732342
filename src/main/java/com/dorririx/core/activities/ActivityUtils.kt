package com.dorririx.core.activities

import android.content.Context

object ActivityUtils {
    /** The height in px of the system navigation bar (0 without one). */
    fun getNavigationBarHeight(context: Context?): Int {
        val resources = context?.resources ?: return 0
        val id = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }
}
