/*
 * Assembles DeactivationViewModel by hand from four parts. These are a settings repository over
 * the realme data source, a settings use case that also sends analytics, a reasons use case, and a
 * category use case over the SDK's category model. Every call builds a fresh set of these objects
 * and shares none with earlier calls.
 */
package com.selrofen.app.ui.deactivation

import android.app.Application
import com.selrofen.app.data.PictorialNotifier
import com.selrofen.app.data.category.repository.CategoryRepositoryImpl
import com.selrofen.app.data.deactivation.AnalyticsRepositoryImpl
import com.selrofen.app.service.NudgeServiceImpl
import com.selrofen.app.ui.deactivation.domain.usecase.CategoryUseCaseImpl
import com.selrofen.app.ui.deactivation.domain.usecase.DeactivationReasonsUseCaseImpl
import com.selrofen.app.ui.deactivation.domain.usecase.DeactivationSettingsUseCaseImpl
import com.selrofen.app.ui.deactivation.domain.usecase.SendDeactivationAnalyticsUseCaseImpl
import com.selrofen.app.ui.deactivation.presentation.DeactivationViewModel
import com.selrofen.data.PictorialSettings
import com.selrofen.data.WallpaperHelper
import com.selrofen.data.domain.UserStateManager
import com.selrofen.data.service.GlanceApiService
import com.selrofen.data.settings.datasource.impl.RealmeSettingsDataSourceImpl
import com.selrofen.data.settings.repository.SettingsRepositoryImpl
import glance.ui.sdk.model.CategoryListModel
import kotlinx.coroutines.Dispatchers

/** Builds the V2 deactivation dialog's view model for the Hilt graph, over the settings repository the settings screens use. */
object DeactivationModule {
    @JvmStatic
    fun deactivationViewModel(app: Application): DeactivationViewModel {
        // The data source gets new helper instances built from the application, and the repository
        // is given Dispatchers.IO.
        val repository = SettingsRepositoryImpl(
            RealmeSettingsDataSourceImpl(app, PictorialSettings(app), PictorialNotifier(app), GlanceApiService(),
                WallpaperHelper(app), NudgeServiceImpl(), UserStateManager(app)),
            Dispatchers.IO,
        )
        // Analytics go from SendDeactivationAnalyticsUseCaseImpl to AnalyticsRepositoryImpl, which
        // passes them on to AnalyticsEvents.sendBundleEvent.
        val settings = DeactivationSettingsUseCaseImpl(SendDeactivationAnalyticsUseCaseImpl(AnalyticsRepositoryImpl()), repository)
        // Arguments follow the view model's constructor order: the application, then reasons,
        // settings and categories.
        return DeactivationViewModel(app, DeactivationReasonsUseCaseImpl(), settings, CategoryUseCaseImpl(CategoryRepositoryImpl(CategoryListModel(app))))
    }
}
