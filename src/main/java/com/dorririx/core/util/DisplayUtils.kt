package com.dorririx.core.util

import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics
import android.util.TypedValue

/** The screen's metrics, and dp in whole pixels on it. */
object DisplayUtils {
    val displayMetrics: DisplayMetrics get() = Resources.getSystem().displayMetrics

    fun dpToPx(dp: Float): Int = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics).toInt()

    /** [dp] in whole pixels on [context]'s display. */
    fun convertDpToPx(dp: Int, context: Context): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()
}
