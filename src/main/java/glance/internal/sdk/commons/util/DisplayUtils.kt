package glance.internal.sdk.commons.util

import android.content.Context
import android.graphics.Point
import android.view.WindowManager

object DisplayUtils {

    /** Full pixel size of the device's screen (the current window's maximum bounds). */
    @JvmStatic
    fun getScreenSize(context: Context): Point {
        val bounds = context.getSystemService(WindowManager::class.java).maximumWindowMetrics.bounds
        return Point(bounds.width(), bounds.height())
    }

    /** A length in pixels as dp on this screen. */
    @JvmStatic
    fun pxToDp(resources: android.content.res.Resources, px: Int): Int = (px / resources.displayMetrics.density).toInt()
}
