package glance.content.sdk.model

import glance.internal.sdk.config.AppOpenNudgeConfig
import glance.internal.sdk.config.OciNotificationConfig
import java.io.Serializable

/** An app a one-click-install campaign submits (AppInstallManager.saveOciAppInfo): its meta, the campaign and impression, and the nudge/notification config. */
data class OciAppInfo(
    val appMeta: AppMeta?,
    val campaignId: String?,
    val impressionId: String?,
    val appOpenNudgeConfig: AppOpenNudgeConfig? = null,
    val ociNotificationConfig: OciNotificationConfig? = null,
) : Serializable
