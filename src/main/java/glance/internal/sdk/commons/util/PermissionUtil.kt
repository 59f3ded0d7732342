package glance.internal.sdk.commons.util

object PermissionUtil {
    /** Notifications need the runtime POST_NOTIFICATIONS permission from Android 13 (API 33) on. */
    @JvmStatic
    fun shouldRequestNotificationPermission(): Boolean = BuildVersionUtils.isAndroidTOrAbove()
}
