/*
 * Sends the deactivation flow's analytics events through AnalyticsRepository, one method per
 * event, each building an AnalyticsEvent with only that event's fields. Every method switches to
 * Dispatchers.IO and catches any Exception, logging it with Logger.error. A failed send therefore
 * never reaches the caller, and the deactivation flow carries on without it.
 */
package com.selrofen.app.ui.deactivation.domain.usecase

import com.selrofen.app.domain.deactivation.model.AnalyticsEvent
import com.selrofen.app.domain.deactivation.repository.AnalyticsRepository
import com.selrofen.app.ui.deactivation.compose.DeactivationStateKeys
import com.selrofen.app.ui.deactivation.compose.SolutionFeature
import com.selrofen.utils.Logger
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SendDeactivationAnalyticsUseCaseImpl @Inject constructor(
    private val analyticsRepository: AnalyticsRepository
) : DeactivationSettingsUseCase {

    /**
     * Records both the selected reason codes and their count. For example, ["a","b"] is sent as
     * communityCode ["a","b"] with communityCount 2.
     */
    override suspend fun sendReasonSelectedEvent(reasons: List<String>) = withContext(Dispatchers.IO) {
        try {
            analyticsRepository.logEvent("optout_reason_selected", AnalyticsEvent(
                communityCode = reasons,
                communityCount = reasons.size
            ))
        } catch (e: Exception) {
            Logger.error("SendDeactivationAnalyticsUseCase", "unable to send optout_reason_selected event", e)
        }
    }

    /**
     * The reasons go out as reasonCodes, alongside the toggles that were already on when the
     * screen opened.
     */
    override suspend fun sendSolutionScreenShownEvent(reasons: List<String>, preEnabledToggles: List<String>) = withContext(Dispatchers.IO) {
        try {
            analyticsRepository.logEvent("solution_screen_shown", AnalyticsEvent(
                reasonCodes = reasons,
                preEnabledToggles = preEnabledToggles
            ))
        } catch (e: Exception) {
            Logger.error("SendDeactivationAnalyticsUseCase", "unable to send solution_screen_shown event", e)
        }
    }

    /**
     * Captures the final toggle state at the moment the user chose to turn off anyway.
     */
    override suspend fun sendTurnOffAnywayEvent(selectedReasons: List<String>, finalTogglesEnabled: List<String>) = withContext(Dispatchers.IO) {
        try {
            analyticsRepository.logEvent("turn_off_anyway", AnalyticsEvent(
                selectedReasonCodes = selectedReasons,
                finalTogglesEnabled = finalTogglesEnabled
            ))
        } catch (e: Exception) {
            Logger.error("SendDeactivationAnalyticsUseCase", "unable to send turn_off_anyway event", e)
        }
    }

    /**
     * Sends feature names, not ids, plus a saveAndContinue flag that is always true.
     */
    override suspend fun sendSaveAndContinueEvent(enabledFeatures: List<SolutionFeature>) = withContext(Dispatchers.IO) {
        try {
            // Only the first feature whose id matches HOLD_TO_TALK is used. If none matches,
            // holdToTalk is sent as null, and if it matches, its text value is sent.
            val holdToTalk = enabledFeatures.firstOrNull { it.id == DeactivationStateKeys.FeatureType.HOLD_TO_TALK }
            val holdToTalkValue = holdToTalk?.text
            analyticsRepository.logEvent("save_and_continue", AnalyticsEvent(
                saveAndContinue = true,
                enabledFeatures = enabledFeatures.map { it.name },
                holdToTalk = holdToTalkValue
            ))
        } catch (e: Exception) {
            Logger.error("SendDeactivationAnalyticsUseCase", "unable to send save_and_continue event", e)
        }
    }

    /**
     * featureName and action are passed through unchanged as solutionFeature and solutionAction.
     */
    override suspend fun sendSolutionToggleChangedEvent(featureName: String, action: String) = withContext(Dispatchers.IO) {
        try {
            analyticsRepository.logEvent("solution_toggle_changed",  AnalyticsEvent(solutionFeature = featureName, solutionAction = action))
        } catch (e: Exception) {
            Logger.error("SendDeactivationAnalyticsUseCase", "unable to send solution_toggle_changed event", e)
        }
    }
}
