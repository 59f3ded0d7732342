package com.selrofen.app.ui.deactivation.domain.usecase

import com.selrofen.R
import com.selrofen.app.domain.category.repository.CategoryRepository
import com.selrofen.app.domain.category.usecase.CategoryUseCase
import com.selrofen.app.domain.deactivation.model.DeactivationReasonRes
import com.selrofen.app.domain.deactivation.model.RetentionSolution
import com.selrofen.app.domain.deactivation.model.RetentionSolutionType
import com.selrofen.app.domain.deactivation.usecase.DeactivationReasonsUseCase
import com.selrofen.app.ui.deactivation.compose.DeactivationStateKeys
import com.selrofen.data.settings.repository.SettingsRepository
import com.selrofen.ui.settings.domain.impl.GlanceToggleUseCaseImpl

/**
 * The deactivation steps over the settings repository: the analytics go through [analytics]; the data
 * saver solution turns mobile-data updates off, and the turn-off turns Glance off on the lock screen
 * (with the opt-out completion event), as the settings screen's own switch does.
 */
class DeactivationSettingsUseCaseImpl(
    private val analytics: DeactivationSettingsUseCase,
    private val repository: SettingsRepository,
) : DeactivationSettingsUseCase by analytics {

    override suspend fun updateSetting(featureId: String, enabled: Boolean) {
        analytics.updateSetting(featureId, enabled)
        if (featureId == DeactivationStateKeys.DataSaver.key) repository.updateMobileDataUpdates(!enabled)
    }

    override suspend fun turnOff(selectedReasons: List<String>, finalTogglesEnabled: List<String>) {
        analytics.turnOff(selectedReasons, finalTogglesEnabled)
        GlanceToggleUseCaseImpl(repository).disable(SOURCE, null)
    }

    companion object {
        const val SOURCE = "Deactivation feedback"
    }
}

/** The reasons of the feedback dialog, and one solution for each (all off until the user switches them on). */
class DeactivationReasonsUseCaseImpl : DeactivationReasonsUseCase {
    override suspend fun getReasons() = listOf(
        DeactivationReasonRes(1, R.string.reason_battery_usage, R.string.reason_battery_usage),
        DeactivationReasonRes(2, R.string.reason_content_not_engaging, R.string.reason_content_not_engaging),
        DeactivationReasonRes(3, R.string.reason_data_usage, R.string.reason_data_usage),
        DeactivationReasonRes(4, R.string.reason_kid_spend_time, R.string.reason_kid_spend_time),
        DeactivationReasonRes(5, R.string.reason_personal_wallpaper, R.string.reason_personal_wallpaper),
        DeactivationReasonRes(6, R.string.reason_other, R.string.reason_other),
    )

    override suspend fun getSolutions() = listOf(
        DeactivationStateKeys.BatterySaver to RetentionSolutionType.TOGGLE,
        DeactivationStateKeys.DataSaver to RetentionSolutionType.TOGGLE,
        DeactivationStateKeys.Wallpaper to RetentionSolutionType.TOGGLE,
        DeactivationStateKeys.KidsMode to RetentionSolutionType.TOGGLE,
        DeactivationStateKeys.Personalize to RetentionSolutionType.ARROW,
        DeactivationStateKeys.Feedback to RetentionSolutionType.TEXT_INPUT,
    ).map { (key, type) -> RetentionSolution(key.key, false, key.key, type) }
}

/** The categories through the category repository (the SDK's, as the category screen lists them); a follow is stored. */
class CategoryUseCaseImpl(private val repository: CategoryRepository) : CategoryUseCase {
    override suspend fun getCategories() = repository.getCategories()

    override suspend fun updateSubscription(categoryId: String, name: String, isSubscribed: Boolean) =
        repository.updateCategorySubscription(categoryId, isSubscribed)
}
