/*
 * Drives the keep-screen-on dialog: show and hide switch one state flow between Visible and
 * Hidden, and getDialogUIData builds fixed text resources plus a duration from stored
 * configuration. The configuration is parsed from the store adapter on first use and cached for
 * every later call.
 */
package com.selrofen.home.dialog.domain.model

import com.selrofen.home.data.models.nudge.NudgeAction
import glance.internal.sdk.commons.util.StoreAdapter
import glance.internal.sdk.config.KeepScreenOnCfg
import glance.ui.sdk.R
import kotlinx.coroutines.flow.MutableStateFlow

class KeepScreenUseCaseImpl(private val storeAdapter: StoreAdapter) : DialogUseCase {
    override val isEnabled: Boolean
        get() = true
    override val nudgeType: NudgeAction
        get() = NudgeAction.DeviceState.None

    private var cachedConfig: KeepScreenOnCfg? = null

    /**
     * The flow is created on the first access to dialogStateFlow and the same instance is returned
     * afterwards, so collectors, show and hide all share one state.
     */
    private val dialogStateLazy = lazy {
        MutableStateFlow<DeviceActivityState>(DeviceActivityState.Hidden)
    }

    override val dialogStateFlow: MutableStateFlow<DeviceActivityState>
        get() = dialogStateLazy.value

    override fun show() {
        dialogStateFlow.value = DeviceActivityState.Visible
    }

    override fun hide() {
        dialogStateFlow.value = DeviceActivityState.Hidden
    }

    override suspend fun getDialogUIData(): DialogData{
        return DialogData(
            dialogTitle = R.string.are_you_still_active,
            dialogDescription = R.string.if_user_is_active,
            buttonTextResId = R.string.yes,
            dialogDuration = getDialogDuration(),
            accessibilityContentDescription = R.string.accessibility_screen_on_popup
        )
    }
    private suspend fun getDialogDuration(): Long {
        // fallback when the config carries no duration
        return getKeepScreeOnConfig().dialogDuration ?: 25000L
    }

    private suspend fun getKeepScreeOnConfig(): KeepScreenOnCfg{
        // cachedConfig is never cleared, so changes in the store after the first read are not seen
        // by this instance.
        if (cachedConfig != null) return cachedConfig!!

        val data = storeAdapter.read {
            return@read it.store.keepScreenOnFeature().serializedConfig()
        }
        val config = KeepScreenOnCfg.Defaults.fromSerializedConfig(data)
        cachedConfig = config
        return config
    }
}
