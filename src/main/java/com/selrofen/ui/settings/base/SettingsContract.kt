/*
 * Defines the settings screen's model: one immutable state snapshot, one-time events for the
 * screen to act on, and the intents its controls send. A new state starts with no dialog and with
 * no version or consent text.
 */
package com.selrofen.ui.settings.base

import com.selrofen.ui.settings.base.model.DialogState
import com.selrofen.ui.settings.base.model.GlanceToggleState
import com.selrofen.ui.settings.base.model.LoadingState
import com.selrofen.ui.settings.base.model.LockscreenState
import com.selrofen.ui.settings.base.model.PrivacyState
import com.selrofen.ui.settings.base.model.TaglineState

/** Everything the settings screen shows (the view model's one state). */
data class SettingsState(
    val glanceToggle: GlanceToggleState,
    val lockscreen: LockscreenState,
    val privacy: PrivacyState,
    val tagline: TaglineState,
    val loadingState: LoadingState,
    val isLoading: Boolean,
    val dialog: DialogState = DialogState.None,
    val appVersion: String? = null,
    val consentText: String? = null,
)

/** A settings screen's destination, by name; each screen's handleEffect opens its own. */
typealias SettingsRoute = String

/** One-time effects for the screen. */
sealed class SettingsEvent {
    /**
     * Carries the same route type as the Navigate intent, but as an effect the screen performs
     * once.
     */
    data class Navigate(val route: SettingsRoute) : SettingsEvent()
    data class ShowToast(val resId: Int) : SettingsEvent()
}

/** The user's actions on the settings screen and its sheets. */
sealed class SettingsIntent {
    object DismissDialog : SettingsIntent()
    data class Navigate(val route: SettingsRoute) : SettingsIntent()
    /**
     * Wraps several intents in one value, keeping their list order.
     */
    data class Batch(val intents: List<SettingsIntent>) : SettingsIntent()
    /**
     * The source may be null here, but enable in GlanceLifecycleUseCase takes a non-null one.
     */
    data class Toggle(val enabled: Boolean, val source: String?) : SettingsIntent()
    object CheckForUpdates : SettingsIntent()
    data class ToggleShowOnLockscreen(val enabled: Boolean) : SettingsIntent()
    data class ToggleMobileData(val enabled: Boolean) : SettingsIntent()
    /**
     * Carries no target value, unlike ToggleMobileData, and MobileDataRepository.tagline takes
     * none either.
     */
    object ToggleTagline : SettingsIntent()
    object ToggleDsr : SettingsIntent()
    object ToggleSwipeLeftGesture : SettingsIntent()
    object SelectGlanceStoriesOnly : SettingsIntent()
    object ShowWallpaperOptions : SettingsIntent()
    object OpenWallpaperMixInfo : SettingsIntent()
    object Refresh : SettingsIntent()
    object LaunchWallpaperSettings : SettingsIntent()
    object LaunchWallpaperShare : SettingsIntent()
    /**
     * Both fields may be null; GlanceToggleUseCaseImpl.disable reports a null entry point as
     * "Settings".
     */
    data class TurnOffGlance(val turnOffSteps: Int?, val entryPoint: String?) : SettingsIntent()
    object PersonalWallpaperSetupComplete : SettingsIntent()
    object EnableGlance : SettingsIntent()
    object CancelEnableGlance : SettingsIntent()
    object OpenInfoDialog : SettingsIntent()
    object CancelTurnOff : SettingsIntent()
    object AutoCloseElapsed : SettingsIntent()
    object LockscreenSheetShown : SettingsIntent()
    object Confirm : SettingsIntent()
    object ManageInterests : SettingsIntent()
    object PhraseClicked : SettingsIntent()
}
