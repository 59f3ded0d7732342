package com.dorririx.common.utils

import android.content.Context

/** The system bars around the live screens. */
object FullScreenUtils {
    /** The navigation bar's height in px, as the system sizes it (0 without a context or where none is defined). */
    fun getNavigationBarHeight(context: Context?): Int {
        val resources = context?.resources ?: return 0
        val id = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }
}
