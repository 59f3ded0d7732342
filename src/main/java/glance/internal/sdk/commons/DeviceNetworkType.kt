/*
 * Classifies the device's current network from a Context. fromContext reads the active network's
 * capabilities once and returns a single value, so the result is a snapshot taken at the call, not
 * a live state.
 */
package glance.internal.sdk.commons

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/** The kind of network the device is on now. */
enum class DeviceNetworkType {
    WIFI, WIFI_METERED, MOBILE, OFFLINE;

    companion object {
        @JvmStatic
        fun fromContext(context: Context): DeviceNetworkType {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // No active network, or no capabilities reported for it, counts as OFFLINE.
            val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return OFFLINE
            return when {
                !caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) -> OFFLINE
                // Example: Wi-Fi reported as metered gives WIFI_METERED. Any other transport with
                // internet, including non-cellular ones, falls through to MOBILE.
                caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ->
                    if (cm.isActiveNetworkMetered) WIFI_METERED else WIFI
                else -> MOBILE
            }
        }
    }
}
