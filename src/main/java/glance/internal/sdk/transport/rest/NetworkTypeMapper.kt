package glance.internal.sdk.transport.rest

import glance.internal.sdk.commons.DeviceNetworkType
import glance.internal.sdk.transport.rest.api.model.NetworkType

/** The device's current network as the backend's NetworkType (metered Wi-Fi counts as Wi-Fi). */
object NetworkTypeMapper {
    @JvmStatic
    fun map(type: DeviceNetworkType?): NetworkType = when (type) {
        DeviceNetworkType.WIFI, DeviceNetworkType.WIFI_METERED -> NetworkType.WIFI
        DeviceNetworkType.MOBILE -> NetworkType.MOBILE
        DeviceNetworkType.OFFLINE, null -> NetworkType.OFFLINE
    }
}
