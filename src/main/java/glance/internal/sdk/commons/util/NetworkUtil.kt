package glance.internal.sdk.commons.util

import glance.internal.sdk.commons.DeviceNetworkType
import glance.internal.sdk.commons.connectivity.ConnectivityMonitor

object NetworkUtil {
  @JvmField
  val networkStateLazy: Lazy<ConnectivityMonitor> = lazy {
    createNetworkStateObserver()
  }

  @JvmStatic
  fun getSignalStrength(): Int = networkStateLazy.value.state()

  @JvmStatic
  fun getNetworkType(): DeviceNetworkType = networkStateLazy.value.networkType()

  @JvmStatic
  val isConnected: Boolean
    get() = networkStateLazy.value.connectivityFlow().value

  @JvmStatic
  val isOnWifi: Boolean
    get() = getNetworkType().let {
      // Metered Wi-Fi counts as Wi-Fi here too.
      it == DeviceNetworkType.WIFI || it == DeviceNetworkType.WIFI_METERED
    }
}
