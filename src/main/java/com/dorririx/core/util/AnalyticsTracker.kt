package com.dorririx.core.util

import android.content.Context
import android.content.res.Resources
import android.net.ConnectivityManager
import com.dorririx.common.utils.AppContextHolder

/** The live screens' device checks. */
object AnalyticsTracker {
    /** Whether the device is connected to a network (false before the live modules' start). */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun isNetworkAvailable(): Boolean {
        val manager = AppContextHolder.applicationContext?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        return manager?.activeNetworkInfo?.isConnected == true
    }

    /** [dp] in pixels of this screen, rounded to the nearest pixel. */
    @JvmStatic
    fun toPixelSize(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
