package glance.internal.sdk.config

import java.io.Serializable

/** Whether and how to nudge the user to open an app after a one-click install. */
class AppOpenNudgeConfig(
    val showNudge: Boolean?,
    val nudgeMode: Int?,
    val webUrl: String?
) : Serializable {
    fun shouldShowAppOpenNudge(default: Boolean): Boolean = showNudge ?: default

    fun getNudgeMode(default: Int): Int = nudgeMode ?: default
}
