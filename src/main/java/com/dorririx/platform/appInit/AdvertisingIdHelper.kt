package com.dorririx.platform.appInit

/**
 * The device's advertising id as the live pages pass it on. The host hands in what its ad-id lookup
 * found; until it does (this app makes none), tracking counts as limited and no id is passed.
 */
object AdvertisingIdHelper {
    @Volatile
    var advertisingId: String? = null

    @Volatile
    var isAdTrackingLimited: Boolean = true
}
