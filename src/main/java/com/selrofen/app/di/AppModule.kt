/*
 * Dagger module that supplies two bindings: one PushNudgeHolder shared for the component's
 * lifetime, and a GlanceRepository backed by RealmePersonalWallpaperHelper.
 */
package com.selrofen.app.di

import android.content.Context
import com.selrofen.data.RealmePersonalWallpaperHelper
import com.selrofen.data.GlanceRepository
import com.selrofen.data.store.AppConfigStore
import com.selrofen.data.store.WallpaperDao
import dagger.Module
import dagger.Provides
import glance.internal.sdk.commons.AssetBlobStore
import glance.sdk.PushNudgeHolder
import javax.inject.Singleton

@Module
internal object AppModule {

    @Provides
    @Singleton
    fun providePushNudgeHolder(): PushNudgeHolder {
        return PushNudgeHolder()
    }

    @Provides
    fun provideWallpaperHelper(
        appContext: Context,
        appConfigStore: AppConfigStore,
        assetBlobStore: AssetBlobStore,
        wallpaperDao: WallpaperDao
    ): GlanceRepository {
        return RealmePersonalWallpaperHelper(appContext, appConfigStore, assetBlobStore, wallpaperDao)
    }
}
