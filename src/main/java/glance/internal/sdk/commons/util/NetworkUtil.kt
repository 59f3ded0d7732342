/*
 * Answers connectivity questions from one ConnectivityMonitor taken from the connectivity
 * component. The monitor is created on the first call to any accessor and reused after that. Each
 * accessor reads the monitor's current value instead of waiting for a change.
 */
package glance.internal.sdk.commons.util

import glance.internal.sdk.commons.DeviceNetworkType
import glance.internal.sdk.commons.connectivity.ConnectivityMonitor
import glance.internal.sdk.commons.connectivity.di.ConnectivityComponentHolder

object NetworkUtil {
  @JvmField
  val networkStateLazy: Lazy<ConnectivityMonitor> = lazy {
    createNetworkStateObserver()
  }

  @JvmStatic
  fun getSignalStrength(): Int = networkStateLazy.value.state

  @JvmStatic
  fun getNetworkType(): DeviceNetworkType = networkStateLazy.value.networkType

  @JvmStatic
  fun isConnected(): Boolean = networkStateLazy.value.connectivityFlow.value

  /**
   * Metered and unmetered Wi-Fi both count as Wi-Fi.
   */
  @JvmStatic
  fun isOnWifi(): Boolean = getNetworkType().let {
      it == DeviceNetworkType.WIFI || it == DeviceNetworkType.WIFI_METERED
    }
}

private fun createNetworkStateObserver(): ConnectivityMonitor =
  ConnectivityComponentHolder.getComponent().connectivityMonitor()
