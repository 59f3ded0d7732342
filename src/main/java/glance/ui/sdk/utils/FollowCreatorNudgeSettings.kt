package glance.ui.sdk.utils

/** The follow-creator nudge's switch and counters (kept by SettingsMigrator): whether it may show, and how often it was shown and tapped. */
interface FollowCreatorNudgeSettings {
    fun shouldShowFollowCreatorNudge(): Boolean
    fun isFeatureEnabled(): Boolean
    fun incrementTooltipCount()
    fun incrementClickCount()
}
