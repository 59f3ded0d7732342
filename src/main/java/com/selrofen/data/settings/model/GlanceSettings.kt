package com.selrofen.data.settings.model

/** Every setting the settings screens show, read at once from System UI, the SDK and the app's store. */
data class GlanceSettings(
    val isPictorialEnabled: Boolean,
    val isLockscreenEnabled: Boolean,
    val isCoreContentEnabled: Boolean,
    val isWallpaperEnabled: Boolean,
    val isStoredFlagSet: Boolean,
    val isPersonalWallpaperEnabled: Boolean,
    val isLiveWallpaperEnabled: Boolean,
    val isDsrEnabled: Boolean,
    val isGlanceSupported: Boolean,
    val taglineDisplayCount: Int,
    val taglineState: TaglineState,
    val lastSyncDateText: String,
)

/** The repository's name for the same settings. */
typealias AllSettings = GlanceSettings

/** The settings screen's subtitle with its terms and privacy links. */
data class SubtitleInfo(val subtitle: String, val termsUrl: String, val privacyUrl: String, val isGlobal: Boolean)

/** What a content update check found. */
sealed class ContentUpdateResult {
    object Updated : ContentUpdateResult()
    object NoUpdate : ContentUpdateResult()
    object Error : ContentUpdateResult()
}
