package beholdsdk.internal.core.base.support.utils

import java.util.UUID

/** Device and install facts the Behold requests carry as headers. */
object DeviceInfo {
    const val sdkVersion = "1.0"
    var appVersion = ""
    val clientInfo get() = "android|$sdkVersion|$appVersion"

    /** A guest id made once per install and kept in Prefs. */
    fun guestId(): String = Prefs.getString("gid") ?: UUID.randomUUID().toString().also { Prefs.putString("gid", it) }
}
