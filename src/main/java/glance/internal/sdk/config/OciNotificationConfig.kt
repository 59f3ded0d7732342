package glance.internal.sdk.config

import java.io.Serializable

/** Notifications shown around a one-click install. */
class OciNotificationConfig(val appOpenNotificationConfig: AppOpenNotificationConfig?) : Serializable

/** The "open app" notification shown after an install succeeds. */
class AppOpenNotificationConfig(
    val enabled: Boolean?,
    val title: String?,
    val description: String?,
    val iconUrl: String?,
    val ctaText: String?
) : Serializable {
    fun isEnabled(default: Boolean): Boolean = enabled ?: default
}
