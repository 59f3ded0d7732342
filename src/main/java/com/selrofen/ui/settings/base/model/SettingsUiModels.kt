package com.selrofen.ui.settings.base.model

/** The settings screen's main Glance switch. */
data class GlanceToggleState(val isEnabled: Boolean)

/** What the lock screen shows, and whether its personal-wallpaper setup is done. */
data class LockscreenState(val type: LockscreenType, val isSetupCompleted: Boolean = false)

/** The privacy section: updates over mobile data. */
data class PrivacyState(val mobileDataEnabled: Boolean = false)

/** The tagline switch. */
data class TaglineState(val isEnabled: Boolean)

/** A content-update check in progress or not. */
sealed class LoadingState {
    object Idle : LoadingState()
    object Loading : LoadingState()
}

/** The dialog or sheet the settings screen shows, if any. */
sealed class DialogState {
    object None : DialogState()
    object Eula : DialogState()
    object Info : DialogState()
    object WallpaperOptions : DialogState()
    object Wallpaper : DialogState()
    object TurnOffGlance : DialogState()
    object Confirm : DialogState()
    object Gallery : DialogState()
    object NudgeSlot : DialogState()
    object Lockscreen : DialogState()
    object AutoClose : DialogState()
}
