package com.selrofen.app.ui.deactivation.domain.usecase

import com.selrofen.app.ui.deactivation.compose.SolutionFeature

/**
 * The deactivation dialog's analytics (the `send*` events) and, under the view model's names, the steps
 * they report: the reasons given, the solutions shown, a toggle changed, the solutions saved, the turn-off.
 * By default each step only sends its event; an implementation that holds the settings also applies it.
 */
interface DeactivationSettingsUseCase {
    suspend fun sendReasonSelectedEvent(reasons: List<String>)
    suspend fun sendSolutionScreenShownEvent(reasons: List<String>, preEnabledToggles: List<String>)
    suspend fun sendTurnOffAnywayEvent(selectedReasons: List<String>, finalTogglesEnabled: List<String>)
    suspend fun sendSaveAndContinueEvent(enabledFeatures: List<SolutionFeature>)
    suspend fun sendSolutionToggleChangedEvent(featureName: String, action: String)

    suspend fun trackReasons(reasons: List<String>) = sendReasonSelectedEvent(reasons)
    suspend fun saveRetention(reasons: List<String>, preEnabledToggles: List<String>) = sendSolutionScreenShownEvent(reasons, preEnabledToggles)
    suspend fun updateSetting(featureId: String, enabled: Boolean) = sendSolutionToggleChangedEvent(featureId, if (enabled) "enabled" else "disabled")
    suspend fun saveSolutions(solutions: List<SolutionFeature>) = sendSaveAndContinueEvent(solutions)
    suspend fun turnOff(selectedReasons: List<String>, finalTogglesEnabled: List<String>) = sendTurnOffAnywayEvent(selectedReasons, finalTogglesEnabled)
}
