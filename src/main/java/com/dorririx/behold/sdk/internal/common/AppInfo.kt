package com.dorririx.behold.sdk.internal.common

import beholdsdk.internal.core.base.support.utils.DeviceInfo

/** The host app's name and version, and the device's guest id, that every event carries. */
class AppInfo private constructor() {
    /** Set by the tracker from the host's application label. */
    @Volatile var appName: String = ""
    val appVersion: String get() = DeviceInfo.appVersion
    fun gid(): String = DeviceInfo.guestId()

    companion object {
        private val instance = AppInfo()
        fun getInstance() = instance
    }
}

/** The SDK's stored strings. */
class PrefsStore private constructor() {
    fun get(key: String): String? = runCatching { beholdsdk.internal.core.base.support.utils.Prefs.getString(key) }.getOrNull()

    companion object {
        private val instance = PrefsStore()
        fun getInstance() = instance
    }
}
