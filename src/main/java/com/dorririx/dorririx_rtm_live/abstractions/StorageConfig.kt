package com.dorririx.dorririx_rtm_live.abstractions

/** Where and how much the live transports store: the backend's environment ("debug" or "release") and the live flags. */
interface StorageConfig {
    fun environment(): String

    val previousCountLimit: Long?

    val isFeatureSeventeenEnabled: Boolean

    val isFeatureSevenEnabled: Boolean
}
