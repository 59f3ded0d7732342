package com.dorririx.core.util

import android.content.Context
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
}
