/*
 * Publishes a StateFlow of whether the device is online. The starting value and each lost-network
 * event re-read DeviceNetworkType, while each available-network event sets true directly.
 * getNetworkType queries the ConnectivityManager afresh on every call instead of caching.
 */
package glance.internal.sdk.commons.connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import glance.internal.sdk.commons.DeviceNetworkType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Follows the default network through ConnectivityManager and publishes whether one is up. */
class NetworkStateObserver(context: Context) : ConnectivityMonitor {
    /**
     * The application context is used when present, so the registered callback does not hold the
     * caller's context.
     */
    private val appContext = context.applicationContext ?: context
    private val connectivityManager =
        appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    /**
     * Declared after appContext because getNetworkType reads it during construction. The flow
     * starts from this snapshot rather than waiting for a first callback.
     */
    private val connected = MutableStateFlow(networkType != DeviceNetworkType.OFFLINE)

    init {
        connectivityManager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                connected.value = true
            }

            override fun onLost(network: Network) {
                // A loss does not force false: another network may already be active, so the state
                // is read again.
                connected.value = networkType != DeviceNetworkType.OFFLINE
            }
        })
    }

    /** Signal strength of the default network, or SIGNAL_STRENGTH_UNSPECIFIED when unknown (before Q). */
    override fun getState(): Int =
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) NetworkCapabilities.SIGNAL_STRENGTH_UNSPECIFIED
        else connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)?.signalStrength
            ?: NetworkCapabilities.SIGNAL_STRENGTH_UNSPECIFIED

    override fun getNetworkType(): DeviceNetworkType = DeviceNetworkType.fromContext(appContext)

    /**
     * StateFlow skips equal consecutive values, so collectors see only changes.
     */
    override fun getConnectivityFlow(): StateFlow<Boolean> = connected
}
