package glance.internal.sdk.config

import java.io.Serializable

/**
 * Per-app settings of a one-click install (AppMeta "oac"), kept with the stored install entity.
 * Values left null fall back to the defaults the callers pass.
 */
class OciAppConfig @JvmOverloads constructor(
    val srMode: Boolean?,
    val showAppOpenNudge: Boolean?,
    val autoAppOpen: Boolean?,
    minInstallDelay: Int?,
    installAutoOpenStartDelay: Int?,
    val appOpenNudgeConfig: AppOpenNudgeConfig?,
    val ociNotificationConfig: OciNotificationConfig?,
    val exposeOciState: Boolean? = null
) : Serializable {
    /** Seconds between install success and the automatic app open; -1 means the feature default. */
    val autoAppOpenDelay: Int? = minInstallDelay
    val appInstallStartDelayInSec: Int? = installAutoOpenStartDelay
    var installLater: Boolean? = null

    fun shouldAutoOpen(default: Boolean): Boolean = autoAppOpen ?: default

    fun shouldInstallLater(default: Boolean): Boolean = installLater ?: default

    override fun toString(): String =
        "OciAppConfig(autoAppOpen=$autoAppOpen, autoAppOpenDelay=$autoAppOpenDelay, " +
            "appInstallStartDelayInSec=$appInstallStartDelayInSec, installLater=$installLater, exposeOciState=$exposeOciState)"
}
