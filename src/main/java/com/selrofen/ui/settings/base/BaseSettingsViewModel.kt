/*
 * Runs a settings screen. It keeps one SettingsState in a StateFlow, sends one-time navigation and
 * toast events through a buffered channel, and turns user intents into calls on the injected use
 * cases and repositories. Construction starts three coroutines in viewModelScope. The first drains
 * the intent queue, the second loads the app version, consent date and mobile-data flag once, and
 * the third keeps folding the stored-settings stream into the state. Most toggles only call a use
 * case and report failures through processResult, which logs the error and shows an error toast.
 */
package com.selrofen.ui.settings.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selrofen.data.settings.model.AllSettings
import com.selrofen.data.settings.model.SettingsResult
import com.selrofen.ui.R
import com.selrofen.ui.settings.base.model.DialogState
import com.selrofen.ui.settings.base.model.GlanceToggleState
import com.selrofen.ui.settings.base.model.LoadingState
import com.selrofen.ui.settings.base.model.LockscreenState
import com.selrofen.ui.settings.base.model.LockscreenType
import com.selrofen.ui.settings.base.model.PrivacyState
import com.selrofen.ui.settings.base.model.TaglineState
import com.selrofen.ui.settings.domain.ConsentRepository
import com.selrofen.ui.settings.domain.GlanceLifecycleUseCase
import com.selrofen.ui.settings.domain.GlanceStateUseCase
import com.selrofen.ui.settings.domain.LockscreenVisibilityUseCase
import com.selrofen.ui.settings.domain.MobileDataRepository
import com.selrofen.ui.settings.domain.WallpaperUseCase
import glance.internal.sdk.commons.Logger
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The class is open, and so are handleGlanceToggle and openWallpaperMixInfoAction, so subclasses
 * can replace the toggle and wallpaper-mix info behaviour.
 */
@Suppress("TooManyFunctions", "LongMethod", "ExceptionRaisedInUnexpectedLocation")
open class BaseSettingsViewModel
/**
 * settingsTogglesUseCase is a MobileDataRepository that also serves toggles, refresh, update
 * checks and the observed settings stream.
 */
@Inject
constructor(
    private val glanceStateUseCase: GlanceStateUseCase,
    private val lockscreenVisibilityUseCase: LockscreenVisibilityUseCase,
    private val wallpaperUseCase: WallpaperUseCase,
    private val settingsTogglesUseCase: MobileDataRepository,
    private val getConsentInfoUseCase: ConsentRepository,
    private val glanceLifecycleUseCase: GlanceLifecycleUseCase
) : ViewModel() {

    // State management with MVI
    private val _state =
        MutableStateFlow(
            SettingsState(
                glanceToggle = GlanceToggleState(isEnabled = false),
                lockscreen = LockscreenState(type = LockscreenType.GLANCE_STORIES),
                privacy = PrivacyState(),
                tagline = TaglineState(isEnabled = false),
                loadingState = LoadingState.Idle,
                isLoading = true
            )
        )
    // isLoading starts true and only applySettings sets it to false, so the initialize results
    // alone do not end loading.
    val state: StateFlow<SettingsState> = _state.asStateFlow()

    // Event channel for one-time events
    private val _events = Channel<SettingsEvent>(Channel.BUFFERED)
    // receiveAsFlow hands each event to one collector only; with BUFFERED capacity, send suspends
    // once the buffer is full and nothing collects.
    val events = _events.receiveAsFlow()

    // Intent channel for processing user actions
    private val intentChannel = Channel<SettingsIntent>(Channel.UNLIMITED)

    init {
        // Intents are handled one at a time here. The inline branches (DismissDialog, Navigate,
        // Batch, Toggle) finish before the next intent starts, while the other branches launch
        // their own coroutine and may overlap.
        viewModelScope.launch { intentChannel.receiveAsFlow().collect { intent -> processIntent(intent) } }

        // initialize and observeSettings run concurrently. Both write through _state.update, which
        // applies each change atomically, so the fields each one sets are kept.
        viewModelScope.launch { initialize() }

        viewModelScope.launch { observeSettings() }
    }

    /** The stored settings as the screen's state: the main switch (System UI, lock screen and SDK all on), the lock-screen type and the tagline. */
    private fun applySettings(settings: AllSettings?, current: SettingsState): SettingsState {
        // A null settings value ends loading but keeps every previously shown value.
        if (settings == null) return current.copy(isLoading = false)
        // Personal wallpaper wins over wallpaper mix. For example, both flags true gives
        // PERSONAL_WALLPAPER, and neither flag gives GLANCE_STORIES.
        val type = when {
            settings.isPersonalWallpaperEnabled -> LockscreenType.PERSONAL_WALLPAPER
            settings.isWallpaperEnabled -> LockscreenType.WALLPAPER_MIX
            else -> LockscreenType.GLANCE_STORIES
        }
        // copy leaves dialog, privacy, appVersion, consentText and loadingState untouched, and
        // lockscreen keeps its other fields such as isSetupCompleted; the tagline is on only for
        // TaglineState.ON.
        return current.copy(
            glanceToggle = GlanceToggleState(settings.isPictorialEnabled && settings.isLockscreenEnabled && settings.isCoreContentEnabled),
            lockscreen = current.lockscreen.copy(type = type),
            tagline = TaglineState(settings.taglineState == com.selrofen.data.settings.model.TaglineState.ON),
            isLoading = false,
        )
    }

    // A failure comes back as a SettingsResult, so initialize simply keeps the current appVersion.
    private suspend fun loadAppVersion(): SettingsResult<String> = VersionProvider.loadAppVersionResult()

    // Loads app version, consent info, and the mobile data setting in parallel, then updates state.
    private suspend fun initialize() = coroutineScope {
        // All three loads are started before any await, so they run in parallel; if one throws,
        // coroutineScope cancels the others and rethrows.
        val versionDeferred = async { loadAppVersion() }
        val consentDeferred = async { getConsentInfoUseCase.getConsent() }
        val mobileDataDeferred = async { settingsTogglesUseCase.getMobileDataEnabled() }

        // Awaiting in this order does not serialise the work; it only waits for the slowest load.
        val version = versionDeferred.await()
        val consent = consentDeferred.await()
        val mobileData = mobileDataDeferred.await()

        // Each field falls back to its current value on an Error or null data. Failures here are
        // neither logged nor toasted, because processResult is not used.
        _state.update { current ->
            current.copy(
                privacy = current.privacy.copy(
                    mobileDataEnabled = (mobileData as? SettingsResult.Success)?.data ?: current.privacy.mobileDataEnabled,
                ),
                appVersion = (version as? SettingsResult.Success)?.data ?: current.appVersion,
                consentText = (consent as? SettingsResult.Success)?.data?.lastUpdatedAt ?: current.consentText,
            )
        }
    }

    /**
     * Observes settings changes and applies each successful result to the state, keeping the consent text.
     */
    private suspend fun observeSettings() {
        // Collection is cancelled when the view model is cleared (init launches it in viewModelScope).
        settingsTogglesUseCase.observeSettings().collect { result ->
            result.processResult { settings ->
                _state.update { current ->
                    applySettings(settings, current)
                }
            }
        }
    }

    /** The screen's entry for user actions: queued on the intent channel that init collects. */
    fun handleIntent(intent: SettingsIntent) {
        // The result of trySend is ignored; with an UNLIMITED channel it can only fail once the
        // channel is closed.
        intentChannel.trySend(intent)
    }

    // The method is public, so a caller can also run an intent directly without going through the
    // queue.
    suspend fun processIntent(intent: SettingsIntent) {
        when (intent) {
            is SettingsIntent.DismissDialog -> clearPendingState()
            is SettingsIntent.Navigate -> _events.send(SettingsEvent.Navigate(intent.route))
            is SettingsIntent.Batch -> {
                // Children run in list order, recursively for nested batches. Inline kinds
                // complete before the next child starts, while launched kinds are only started.
                intent.intents.forEach { processIntent(it) }
            }
            is SettingsIntent.Toggle -> handleGlanceToggle(intent.enabled, intent.source)
            is SettingsIntent.CheckForUpdates -> viewModelScope.launch { checkForUpdates() }
            else ->
                viewModelScope.launch {
                    // The intent is checked again inside the launched coroutine; any intent
                    // matched by neither when is dropped.
                    when (intent) {
                        is SettingsIntent.ToggleShowOnLockscreen -> toggleShowOnLockscreen(intent.enabled)
                        is SettingsIntent.ToggleMobileData -> toggleMobileData(intent.enabled)
                        is SettingsIntent.ToggleTagline -> toggleTagline()
                        is SettingsIntent.ToggleDsr -> toggleDsr()
                        is SettingsIntent.ToggleSwipeLeftGesture -> toggleSwipeLeftGesture()
                        is SettingsIntent.SelectGlanceStoriesOnly -> selectGlanceStoriesOnly()
                        is SettingsIntent.ShowWallpaperOptions ->
                            _state.update { it.copy(dialog = DialogState.WallpaperOptions) }
                        is SettingsIntent.OpenWallpaperMixInfo -> openWallpaperMixInfoAction()
                        is SettingsIntent.Refresh -> refreshSettings()
                        is SettingsIntent.LaunchWallpaperSettings -> wallpaperUseCase.launchSettings()
                        is SettingsIntent.LaunchWallpaperShare -> wallpaperUseCase.launchShare()
                        is SettingsIntent.TurnOffGlance ->
                            handleTurnOffGlance(intent.turnOffSteps, intent.entryPoint)
                        is SettingsIntent.PersonalWallpaperSetupComplete -> handlePersonalWallpaperSetupComplete()
                        is SettingsIntent.EnableGlance -> {
                            // The dialog is closed first, and the source is "toggle", unlike the
                            // "Settings" default in handleGlanceEnable.
                            clearPendingState()
                            enableGlance("toggle")
                        }
                        is SettingsIntent.CancelEnableGlance -> {
                            clearPendingState()
                            // Only the local toggle is forced off; a later emission from the
                            // settings stream can set it again.
                            _state.update { it.copy(glanceToggle = it.glanceToggle.copy(isEnabled = false)) }
                        }
                        is SettingsIntent.OpenInfoDialog -> _state.update { it.copy(dialog = DialogState.Info) }
                        is SettingsIntent.CancelTurnOff -> glanceLifecycleUseCase.cancelTurnOff()
                        else -> {}
                    }
                }
        }
    }

    open suspend fun handleGlanceToggle(enabled: Boolean, source: String?) {
        if (enabled) {
            // The requested value picks the path rather than flipping the current toggle.
            handleGlanceEnable(source)
        } else {
            handleGlanceDisable()
        }
    }

    suspend fun handleGlanceEnable(source: String?) {
        val valid = isConsentValid()
        // When isConsentValid is true, the EULA dialog is shown and nothing is enabled here; the
        // EnableGlance intent does the enabling afterwards.
        if (valid) {
            _state.update { it.copy(dialog = DialogState.Eula) }
            return
        }
        // A null source is reported as "Settings".
        enableGlance(source ?: "Settings")
    }

    // True when consent is accepted but the EULA check has not passed
    suspend fun isConsentValid(): Boolean {
        // Errors and a null accepted flag count as not accepted. If accepted is true and check()
        // returns an Error, eulaValid is false, so the result is true.
        val consentResult = getConsentInfoUseCase.getConsent()
        val hasAcceptedConsent =
            if (consentResult is SettingsResult.Success) consentResult.data?.accepted ?: false else false
        val eulaValidResult = glanceStateUseCase.check()

        val eulaValid = if (eulaValidResult is SettingsResult.Success) eulaValidResult.data else false

        return hasAcceptedConsent && !eulaValid
    }

    suspend fun handleGlanceDisable() {
        glanceLifecycleUseCase.disableGlance()
        // The turn-off dialog is shown only after disableGlance returns.
        _state.update { it.copy(dialog = DialogState.TurnOffGlance) }
    }

    suspend fun toggleTagline() {
        // Like the swipe-left, DSR and mobile-data toggles below, this leaves the state unchanged
        // and only reports failures through handleResult.
        settingsTogglesUseCase.tagline().handleResult()
    }

    suspend fun toggleSwipeLeftGesture() {
        settingsTogglesUseCase.swipeLeft().handleResult()
    }

    suspend fun toggleDsr() {
        settingsTogglesUseCase.dsr().handleResult()
    }

    suspend fun toggleMobileData(enabled: Boolean) {
        settingsTogglesUseCase.mobileData(enabled).handleResult()
    }

    private suspend fun enableGlance(source: String) {
        // A failed enable is logged and toasted; no state is changed here.
        glanceLifecycleUseCase.enable(source).handleResult()
    }

    private suspend fun handleTurnOffGlance(turnOffSteps: Int?, entryPoint: String?) {
        glanceLifecycleUseCase
            .disable(entryPoint = entryPoint, turnOffSteps = turnOffSteps)
            .processResult {
                // The dialog is cleared after the disable call, whether it succeeded or failed.
                clearPendingState()
            }
        clearPendingState()
    }

    suspend fun selectGlanceStoriesOnly() {
        wallpaperUseCase.selectStoriesOnly().handleResult()
        // The refresh runs even if the selection failed, and each call toasts its own error.
        refreshSettings()
    }

    open suspend fun openWallpaperMixInfoAction() {
        openWallpaperMixInfo()
    }

    private suspend fun openWallpaperMixInfo() {
        // Order: open the mix info, refresh the wallpaper state, then show the Wallpaper dialog.
        wallpaperUseCase.openMixInfo()
        wallpaperUseCase.refresh()
        _state.update { it.copy(dialog = DialogState.Wallpaper) }
    }

    private suspend fun checkForUpdates() {
        // loadingState stays Loading until the finally block resets it.
        _state.update { it.copy(loadingState = LoadingState.Loading) }
        try {
            if (settingsTogglesUseCase.mobileDataEnabled()) {
                // The mobile-data notice is shown before the check runs, and only when mobile data
                // is enabled.
                _events.send(SettingsEvent.ShowToast(R.string.settings_mobile_data_connection))
            }

            val res = settingsTogglesUseCase.checkUpdates()
            // A successful result is discarded; an Error is logged and toasted.
            res.processResult { }
        } finally {
            // The reset to Idle and the refresh also run when checkUpdates throws.
            _state.update { it.copy(loadingState = LoadingState.Idle) }
            refreshSettings()
        }
    }

    suspend fun handlePersonalWallpaperSetupComplete() {
        wallpaperUseCase.setupComplete()
        _state.update {
            // LockscreenState is rebuilt from type and isSetupCompleted only, so any other
            // LockscreenState fields take their constructor defaults.
            it.copy(
                lockscreen =
                    LockscreenState(
                        type = it.lockscreen.type,
                        isSetupCompleted = true
                    )
            )
        }
        // The dialog is closed in a separate update, so a collector may briefly see setup
        // completed with the dialog still open.
        _state.update { it.copy(dialog = DialogState.None) }
    }

    fun clearPendingState() {
        // This also serves DismissDialog, and several handlers call it to close whatever dialog is
        // showing.
        _state.update { it.copy(dialog = DialogState.None) }
    }

    private suspend fun refreshSettings() {
        // The Success value is discarded; only errors are reported.
        settingsTogglesUseCase.refresh().processResult { }
    }

    /**
     * This and toggleMobileData receive the desired state instead of flipping the current one.
     */
    suspend fun toggleShowOnLockscreen(enabled: Boolean) {
        // Failures are logged and toasted through handleResult.
        lockscreenVisibilityUseCase.showOnLockscreen(enabled).handleResult()
    }

    // This is a member extension so it can reach viewModelScope and _events. On Error, the toast
    // is sent from a new coroutine, so the caller never waits on a full events buffer.
    suspend fun <T> SettingsResult<T>.processResult(block: suspend (T) -> Unit) {
        when (this) {
            is SettingsResult.Success -> block(this.data)
            is SettingsResult.Error -> {
                Logger.log(this.error)
                viewModelScope.launch { _events.send(SettingsEvent.ShowToast(R.string.error_loading_settings)) }
            }
        }
    }

    private suspend fun SettingsResult<*>.handleResult() {
        // The empty block means only the error reporting of processResult applies.
        this.processResult { _ -> }
    }
}
