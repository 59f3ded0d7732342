/*
 * Builds the realme settings screen's view model from one settings repository, which all six use
 * cases share, and has the base refresh on resume. The Glance state use case gets the user type
 * from a lambda that calls `runBlocking`, so each call blocks its caller's thread until
 * `UserStateManager` answers. The secondary constructor needs only the Application and wires the
 * repository over the realme data source itself.
 */
package com.selrofen.app.ui.viewmodel

import android.app.Application
import com.selrofen.app.data.PictorialNotifier
import com.selrofen.app.service.NudgeServiceImpl
import com.selrofen.data.PictorialSettings
import com.selrofen.data.WallpaperHelper
import com.selrofen.data.domain.UserStateManager
import com.selrofen.data.service.GlanceApiService
import com.selrofen.data.settings.datasource.impl.RealmeSettingsDataSourceImpl
import com.selrofen.data.settings.repository.SettingsRepositoryImpl
import com.selrofen.ui.settings.base.BaseSettingsViewModel
import com.selrofen.ui.settings.base.SettingsIntent
import com.selrofen.ui.settings.domain.impl.ConsentRepositoryImpl
import com.selrofen.ui.settings.domain.impl.GlanceStateUseCaseImpl
import com.selrofen.ui.settings.domain.impl.GlanceToggleUseCaseImpl
import com.selrofen.ui.settings.domain.impl.LockscreenVisibilityUseCaseImpl
import com.selrofen.ui.settings.domain.impl.MobileDataRepositoryImpl
import com.selrofen.ui.settings.domain.impl.WallpaperSettingsUseCaseImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

/** The realme settings screen's view model: the base's settings over the repository, refreshed on every resume. */
class RealmeSettingsViewModel(repository: SettingsRepositoryImpl, app: Application) : BaseSettingsViewModel(
    GlanceStateUseCaseImpl(repository) { runBlocking { UserStateManager(app).getUserType() } },
    LockscreenVisibilityUseCaseImpl(repository),
    WallpaperSettingsUseCaseImpl(app, repository),
    MobileDataRepositoryImpl(repository),
    ConsentRepositoryImpl(repository),
    GlanceToggleUseCaseImpl(repository),
) {
    // Repository work runs on Dispatchers.IO. The data source gets its own UserStateManager,
    // separate from the one the user-type lambda creates on each call.
    constructor(app: Application) : this(
        SettingsRepositoryImpl(
            RealmeSettingsDataSourceImpl(app, PictorialSettings(app), PictorialNotifier(app), GlanceApiService(),
                WallpaperHelper(app), NudgeServiceImpl(), UserStateManager(app)),
            Dispatchers.IO,
        ),
        app,
    )

    /** System UI may have changed a switch while the screen was away. */
    fun onResume() = handleIntent(SettingsIntent.Refresh)
}
