package com.selrofen.home.dialog.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selrofen.home.data.models.nudge.NudgeAction
import com.selrofen.home.dialog.domain.model.DeviceActivityState
import com.selrofen.home.dialog.domain.model.DeviceStateDialogFeature
import com.selrofen.home.dialog.domain.model.DialogData
import glance.internal.sdk.commons.Logger
import glance.internal.sdk.config.KeepScreenOnCfg
import glance.sdk.feature_registry.FeatureRegistry
import glance.ui.sdk.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * A device-state dialog's state (its feature from the dialog's arguments): what it shows, and its outcome, the user's
 * answer or, once its duration has passed without one, Disconnected.
 */
internal class DetectDeviceDialogViewModel(
    private val handle: SavedStateHandle,
    private val featureRegistry: FeatureRegistry,
) : ViewModel() {
    private val activityState = MutableStateFlow<DeviceActivityState?>(null)
    private var answerTimer: Job? = null

    /** A back press: the user is there. */
    val nudgeAction: NudgeAction? = NudgeAction.Device.Continue

    /** Only an answer (or back) closes the dialog. */
    val canceledOnTouchOutside = false

    fun getActivityStateFlow(): StateFlow<DeviceActivityState?> = activityState

    /** The keep-screen-on dialog's texts and duration (the config's, else 25 s), starting its wait; other features show none. */
    suspend fun loadDialogData(): DialogData? {
        if (handle.get<DeviceStateDialogFeature>(FEATURE_KEY) != DeviceStateDialogFeature.KeepScreenOn) return null
        val duration = KeepScreenOnCfg.Defaults.fromSerializedConfig(featureRegistry.isKeepScreenOnEnabled.defaultValue)
            .dialogDuration ?: DEFAULT_DURATION
        answerTimer?.cancel()
        answerTimer = viewModelScope.launch {
            delay(duration)
            activityState.compareAndSet(null, DeviceActivityState.Disconnected)
        }
        return DialogData(
            dialogTitle = R.string.are_you_still_active,
            dialogDescription = R.string.if_user_is_active,
            buttonTextResId = R.string.yes,
            dialogDuration = duration,
            accessibilityContentDescription = R.string.accessibility_screen_on_popup,
        )
    }

    /** The user answered: still there. */
    fun onContinue() {
        answerTimer?.cancel()
        activityState.compareAndSet(null, DeviceActivityState.Continue)
    }

    fun trackCloseAction(action: String) = Logger.debug("device state dialog closed: %s", action)

    fun onDismissed() {
        answerTimer?.cancel()
    }

    private companion object {
        const val FEATURE_KEY = "dialogFeature"
        const val DEFAULT_DURATION = 25_000L
    }
}
