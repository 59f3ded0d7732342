package com.selrofen.ui.settings.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selrofen.data.settings.model.Result2
import com.selrofen.ui.settings.domain.ConsentRepository
import com.selrofen.ui.settings.domain.MobileDataRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// Base view model holding shared settings state and one-shot initialization/observation routines.
open class BaseSettingsViewModel : ViewModel() {
    val state = MutableStateFlow(SettingsState())

    /**
     * Both must be assigned before initialize or observeSettings runs, otherwise access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var getConsentInfoUseCase: ConsentRepository
    lateinit var settingsTogglesUseCase: MobileDataRepository

    private suspend fun loadAppVersion(): Result2<String> = VersionProvider.loadAppVersionResult()

    // Loads app version, consent info, and the mobile data setting in parallel, then updates state.
    suspend fun initialize() = coroutineScope {
        val versionDeferred = async { loadAppVersion() }
        val consentDeferred = async { getConsentInfoUseCase() }
        val mobileDataDeferred = async { settingsTogglesUseCase.getMobileDataEnabled() }

        // All three loads are started before any await, so they run concurrently; an exception
        // from one cancels the others and propagates out of initialize.
        val version = versionDeferred.await()
        val consent = consentDeferred.await()
        val mobileData = mobileDataDeferred.await()

        // A field is overwritten only when its own result is a Success; a failed load keeps the
        // current value, so one failure does not blank the others.
        state.update { current ->
            current.copy(
                privacy = current.privacy.copy(
                    mobileDataEnabled = (mobileData as? Result2.Success)?.data ?: current.privacy.mobileDataEnabled,
                ),
                appVersion = (version as? Result2.Success)?.data ?: current.appVersion,
                consentText = (consent as? Result2.Success)?.data?.lastUpdatedAt ?: current.consentText,
            )
        }
    }

    /**
     * Observes settings changes and applies each successful result to the state, clearing the consent text.
     */
    fun observeSettings() {
        // Collection is cancelled when the view model is cleared; each call starts another
        // collector.
        viewModelScope.launch {
            settingsTogglesUseCase.observeSettings().collect { result ->
                result.processResult { settings ->
                    state.update { current ->
                        applySettings(settings, current).copy(consentText = null)
                    }
                }
            }
        }
    }
}
