package com.selrofen.ui.settings.base

abstract class BaseSettingsViewModel {
    abstract suspend fun toggleTagline()
    abstract suspend fun toggleSwipeLeftGesture()
    /**
     * These two receive the desired state instead of flipping the current one.
     */
    abstract suspend fun toggleShowOnLockscreen(enabled: Boolean)
    abstract suspend fun toggleMobileData(enabled: Boolean)
}
