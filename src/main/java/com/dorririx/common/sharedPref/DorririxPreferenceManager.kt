package com.dorririx.common.sharedPref

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.dorririx.common.utils.AppContextHolder

/** The live modules' device state as their pages pass it on. */
object DorririxPreferenceManager {
    /** The store of the live modules' purchase and schedule markers (preferences `dorririx_buy_or_conversion`). */
    val buyOrConversionPref by lazy { PreferenceStore("dorririx_buy_or_conversion") }

    /** The live modules' own preferences (`dorririx_prefs`), such as a guest's billboard post count. */
    val storage: StorageWrapper by lazy { StorageWrapper(AppContextHolder.application, "dorririx_prefs") }

    /** A preference file opened on first use. */
    class PreferenceStore(private val name: String) {
        val storage: StorageWrapper by lazy { StorageWrapper(AppContextHolder.application, name) }
    }

    /** The network the device is on now: "wifi", "cellular", "ethernet", "other", or "none" offline. */
    fun getNetworkModule(): String {
        val cm = AppContextHolder.application.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val caps = cm?.getNetworkCapabilities(cm.activeNetwork) ?: return "none"
        return when {
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "cellular"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
            else -> "other"
        }
    }
}
