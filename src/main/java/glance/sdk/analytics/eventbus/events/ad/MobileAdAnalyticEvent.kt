package glance.sdk.analytics.eventbus.events.ad

import glance.internal.sdk.commons.DeviceNetworkType

/**
 * A mobile-ad event (ad shown, partner flag, ad SDK start). Fields left null are not sent.
 */
class MobileAdAnalyticEvent(
    eventType: String,
    val duration: Long,
    val networkType: DeviceNetworkType?,
    val glanceId: String?,
    val action: String?,
    val adType: String?,
    val source: String?,
    val extras: String?,
    val placement: String?,
    val adSource: String?
) : AdEvent(eventType) {
    companion object {
        /** An ad SDK event such as "glance_sdk_init", tagged with the id of the ad source. */
        @JvmStatic
        fun sdkEvent(networkType: DeviceNetworkType, eventType: String, adSource: String) =
            MobileAdAnalyticEvent(eventType, 0L, networkType, null, null, null, null, null, null, adSource)
    }
}
