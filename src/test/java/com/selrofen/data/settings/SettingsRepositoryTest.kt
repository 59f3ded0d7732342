/*
 * Builds SettingsRepositoryImpl over RealmeSettingsDataSourceImpl with the app's own collaborators
 * and Dispatchers.IO, then works through it. EULA acceptance must read back as accepted. The
 * mobile-data toggle must set the SDK's preferredNetworkType and notify PictorialProvider's
 * mobile-data URI. The show-on-lockscreen toggle must fail when set to false, succeed when set to
 * true, and notify the auto-play URI.
 */
package com.selrofen.data.settings

import android.provider.Settings
import com.selrofen.AppStartTest
import com.selrofen.app.data.PictorialNotifier
import com.selrofen.app.data.provider.PictorialProvider
import com.selrofen.app.service.NudgeServiceImpl
import com.selrofen.data.PictorialSettings
import com.selrofen.data.WallpaperHelper
import com.selrofen.data.domain.UserStateManager
import com.selrofen.data.service.GlanceApiService
import com.selrofen.data.settings.datasource.impl.RealmeSettingsDataSourceImpl
import com.selrofen.data.settings.model.SettingsResult
import com.selrofen.data.settings.repository.SettingsRepositoryImpl
import com.selrofen.waitFor
import glance.sdk.GlanceSdkRegistry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The settings repository over the Realme data source writes the settings where the SDK and System UI see them. */
@RunWith(RobolectricTestRunner::class)
class SettingsRepositoryTest : AppStartTest() {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun togglesReachTheSdkAndSystemUi() {
        // The enable-play setting is written to Settings.System before the SDK's start is awaited.
        Settings.System.putInt(app.contentResolver, PictorialSettings.enablePlayKey, 1)
        waitFor { GlanceSdkRegistry.isInitialized().takeIf { it } }
        val repository = SettingsRepositoryImpl(
            RealmeSettingsDataSourceImpl(app, PictorialSettings(app), PictorialNotifier(app), GlanceApiService(),
                WallpaperHelper(app), NudgeServiceImpl(), UserStateManager(app)),
            Dispatchers.IO,
        )
        runBlocking {
            repository.markEulaAccepted()
            assertEquals(SettingsResult.Success(true), repository.isEulaAccepted())
            // Turning mobile-data updates off gives a preferred network type of 2, and turning
            // them back on gives -1. The SDK's value is read right after each update returns, with
            // no wait.
            assertEquals(SettingsResult.Success(true), repository.updateMobileDataUpdates(false))
            assertEquals(2, GlanceSdkRegistry.getGlanceSdk().preferredNetworkType)
            assertEquals(SettingsResult.Success(true), repository.updateMobileDataUpdates(true))
            assertEquals(-1, GlanceSdkRegistry.getGlanceSdk().preferredNetworkType)
            // notifiedUris collects every notification made during the test. startsWith therefore
            // accepts the switch URI itself or any URI below it.
            val notified = shadowOf(app.contentResolver).notifiedUris.map { it.uri.toString() }
            assertTrue(notified.any { it.startsWith(PictorialProvider.mobileDataSwitchUri.toString()) })
            // Show on lock screen is System UI's auto-play toggle: asked only when it differs, else an error.
            assertTrue(repository.updateShowOnLockscreen(false) is SettingsResult.Error)
            assertEquals(SettingsResult.Success(true), repository.updateShowOnLockscreen(true))
            // The same collected list is searched again, this time for the auto-play URI, after
            // the successful update.
            assertTrue(shadowOf(app.contentResolver).notifiedUris.any { it.uri.toString().startsWith(PictorialProvider.autoPlayUri.toString()) })
        }
    }
}
