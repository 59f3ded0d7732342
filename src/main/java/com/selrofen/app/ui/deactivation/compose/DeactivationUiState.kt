package com.selrofen.app.ui.deactivation.compose

import com.selrofen.app.domain.deactivation.model.DeactivationReason

/** What the V2 deactivation dialog shows: the screen, the reasons with the user's picks, the solutions and categories. */
data class DeactivationUiState(
    val screen: DeactivationScreen = DeactivationScreen.ReasonSelection,
    val reasons: List<DeactivationReason> = emptyList(),
    val selectedReasonIds: Set<Int> = emptySet(),
    val enabledReasonCount: Int = 0,
    val selectedCategoryIds: Set<String> = emptySet(),
    val enabledCategoryCount: Int = 0,
    val subscribedCategoryIds: Set<String> = emptySet(),
    val solutions: List<SolutionFeature> = emptyList(),
    val enabledSolutionIds: Set<String> = emptySet(),
    val changedSolutionIds: Set<String> = emptySet(),
    val selectedPresetId: String? = null,
) {
    /** The solution screen offers the solutions loaded for it. */
    val availableFeatures: List<SolutionFeature> get() = solutions
}

/** One retention solution (a setting the user may switch on instead of turning Glance off). */
data class SolutionFeature(
    val key: String,
    val title: String,
    val description: String,
    val icon: SolutionFeatureType = SolutionFeatureType.TOGGLE,
    val enabled: Boolean,
    val solutionId: String?,
    val text: String? = null,
) {
    val id: String get() = key
    val name: String get() = title
}

/** A content category the dialog offers to follow. */
data class CategoryItem(
    val id: String,
    val name: String,
    val isSubscribed: Boolean,
    val isFollowable: Boolean,
    val visible: Boolean = true,
)

/** The keys of the retention solutions, as the settings they stand for are named. */
sealed class DeactivationStateKeys(val key: String) {
    object BatterySaver : DeactivationStateKeys("battery_saver")
    object DataSaver : DeactivationStateKeys("data_saver")
    object Wallpaper : DeactivationStateKeys("wallpaper")
    object KidsMode : DeactivationStateKeys("kids_mode")
    object Personalize : DeactivationStateKeys("personalize")
    object Feedback : DeactivationStateKeys("feedback")

    object FeatureType {
        const val HOLD_TO_TALK = "hold_to_talk"
    }
}

/**
 * What the deactivation view model tells its dialog. Not sealed: the dialog handles the events it knows
 * (a save or a turn-off carries the selected reasons; a close is a dismiss) and leaves the others to its host.
 */
interface DeactivationEvent {
    open class ReasonsSelected(val reasons: List<DeactivationReason>) : DeactivationEvent
    class Saved(reasons: List<DeactivationReason>) : ReasonsSelected(reasons)
    class TurnedOff(reasons: List<DeactivationReason>) : ReasonsSelected(reasons)
    class ReasonError(val reasons: List<DeactivationReason>) : DeactivationEvent
    class ShowMessage(val message: String) : DeactivationEvent
    open class Dismiss : DeactivationEvent
    object Close : Dismiss()
    class ApplyCategoryFilter(val categoryIds: Set<String>) : DeactivationEvent
}

/** The user's actions on the dialog's screens. */
sealed class DeactivationFeedbackEvent {
    data class OnReasonToggled(val reasonId: Int) : DeactivationFeedbackEvent()
    data class OnCategoryToggled(val categoryId: String) : DeactivationFeedbackEvent()
    object OnContinue : DeactivationFeedbackEvent()
    data class OnSolutionFeatureToggled(val featureId: String) : DeactivationFeedbackEvent()
    object OnSaveAndContinueAction : DeactivationFeedbackEvent()
    object OnTurnOffAnyway : DeactivationFeedbackEvent()
    object OnSaveAndContinue : DeactivationFeedbackEvent()
    data class OnPresetSelected(val presetId: String) : DeactivationFeedbackEvent()
}
