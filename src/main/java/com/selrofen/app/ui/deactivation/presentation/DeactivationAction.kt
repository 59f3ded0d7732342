/*
 * Turns the dialog's user events into the view model's actions and keeps a slot for one pending
 * flash message. `DeactivationViewModel.handleEvent` passes each `DeactivationFeedbackEvent`
 * through `toAction` into `onAction`, so this mapping decides what every tap does. The `when`
 * covers a sealed class without an else branch, so a new event does not compile until it gets a
 * branch here.
 */
package com.selrofen.app.ui.deactivation.presentation

import com.selrofen.app.ui.deactivation.compose.DeactivationFeedbackEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** What the deactivation dialog asks its view model to do (`DeactivationViewModel.onAction`). */
sealed class DeactivationAction {
    /**
     * Carries a reason's Int id, while the solution and category actions carry String ids.
     */
    data class Toggle(val id: Int) : DeactivationAction()
    object CloseReasons : DeactivationAction()
    object CloseSolutions : DeactivationAction()
    object CloseCategory : DeactivationAction()
    object OnSaveAndContinue : DeactivationAction()
    object OnTurnOff : DeactivationAction()
    object OnPersonalizationAction : DeactivationAction()
    object OnOkayEnabled : DeactivationAction()
    object Back : DeactivationAction()
    data class ToggleSolution(val id: String) : DeactivationAction()
    data class ToggleCategory(val id: String) : DeactivationAction()
    data class ToggleCategoryFollow(val id: String) : DeactivationAction()
    object CloseFollowing : DeactivationAction()
}

/** The dialog's user events as the view model's actions. */
fun DeactivationFeedbackEvent.toAction(): DeactivationAction = when (this) {
    is DeactivationFeedbackEvent.OnReasonToggled -> DeactivationAction.Toggle(reasonId)
    is DeactivationFeedbackEvent.OnCategoryToggled -> DeactivationAction.ToggleCategoryFollow(categoryId)
    DeactivationFeedbackEvent.OnContinue -> DeactivationAction.OnOkayEnabled
    is DeactivationFeedbackEvent.OnSolutionFeatureToggled -> DeactivationAction.ToggleSolution(featureId)
    // These two similarly named events lead to different actions: OnSaveAndContinueAction becomes
    // OnPersonalizationAction, while OnSaveAndContinue keeps its own name.
    DeactivationFeedbackEvent.OnSaveAndContinueAction -> DeactivationAction.OnPersonalizationAction
    DeactivationFeedbackEvent.OnTurnOffAnyway -> DeactivationAction.OnTurnOff
    DeactivationFeedbackEvent.OnSaveAndContinue -> DeactivationAction.OnSaveAndContinue
    is DeactivationFeedbackEvent.OnPresetSelected -> DeactivationAction.ToggleCategory(presetId)
}

/** A message the dialog shows once as a snackbar ("care flash"); null while nothing is pending. */
class PendingFlash(val message: String)

/**
 * Holds at most one pending flash, starting as null. Only this object can write it; everyone else
 * reads the read-only flow below.
 */
object DeactivationEventBus {
    private val pending = MutableStateFlow<PendingFlash?>(null)
    val persistedPendingFlash: StateFlow<PendingFlash?> = pending.asStateFlow()
}
