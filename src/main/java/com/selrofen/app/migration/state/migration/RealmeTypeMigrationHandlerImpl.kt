/*
 * Moves the app's settings to the preset for a target user type, then refreshes state and reports
 * the move. Each migrateToTypeN suspend method switches onto the app scope's context and runs a
 * fixed sequence of steps. Three lockscreen-related flags go through applyLocalFlag, which changes
 * them through the data notifier only when the content handler's current value differs. Tagline
 * and photo rotation are then written straight into the preferences store. Types 3 and 4 may also
 * write a wallpaper sign to a SystemUI content URI, and onStateTransitionComplete refreshes state
 * and tracks the migration in the background.
 */
package com.selrofen.app.migration.state.migration

import android.content.Context
import android.net.Uri
import com.selrofen.app.data.DataNotifier
import com.selrofen.app.migration.state.analytics.FirebaseMigrationAnalytics
import com.selrofen.app.migration.state.analytics.MigrationAnalytics
import com.selrofen.data.ContentHandler
import com.selrofen.data.DataManager
import com.selrofen.data.PwTaglineState
import com.selrofen.data.RealmePersonalWallpaperHelper
import com.selrofen.data.WallpaperSign
import com.selrofen.data.domain.MigrationType
import com.selrofen.data.domain.UserType
import com.selrofen.data.state.MigrationHandler
import com.selrofen.data.store.PreferencesAppConfigStore
import com.selrofen.utils.Logger
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Singleton
class RealmeTypeMigrationHandlerImpl @Inject constructor(
    private val appContext: Context,
    private val dataHandler: ContentHandler,
    private val personalWallpaperHelper: RealmePersonalWallpaperHelper,
    private val dataNotifier: DataNotifier,
    private val preferencesAppConfigStore: PreferencesAppConfigStore,
    private val sdkMigrationAnalytics: MigrationAnalytics,
    private val firebaseMigrationAnalytics: FirebaseMigrationAnalytics,
    private val appScope: CoroutineScope
) : MigrationHandler {

    /**
     * These strings are only matched in the when branches of applyLocalFlag and applyPreference;
     * the code here never writes them as storage keys.
     */
    companion object {

        private const val KEY_GLANCE_ENABLED = "glance_enabled"

        private const val KEY_SHOW_ON_LOCKSCREEN = "show_on_lockscreen"

        private const val KEY_SWIPE_LEFT_GESTURE = "swipe_left_gesture"

        private const val KEY_PW_TAGLINE = "personalWallpaper_tagline"

        private const val KEY_PHOTO_ROTATION = "photo_rotation"

        private const val KEY_PHOTO_ROTATION_POPUP = "photo_rotation_popup"

        private const val TAG = "RealmeTypeMigrationHandler"
    }

    /**
     * Type 1 preset: all three local flags on, tagline DISABLED, photo rotation off, and no
     * wallpaper sign.
     */
    override suspend fun migrateToType1() = withContext(appScope.coroutineContext) {
        applyLocalFlag(KEY_GLANCE_ENABLED, true)
        applyLocalFlag(KEY_SHOW_ON_LOCKSCREEN, true)
        applyLocalFlag(KEY_SWIPE_LEFT_GESTURE, true)
        // Preferences are written unconditionally, unlike the local flags, which are compared
        // first.
        applyPreference(KEY_PW_TAGLINE, false)
        applyPreference(KEY_PHOTO_ROTATION, false)
    }

    /*
     * For USER_TYPE_MIGRATION only the photo rotation popup flag is reset;
     * any other migration type writes the wallpaper sign to SystemUI instead.
     * */
    override suspend fun migrateToType4(migrationType: MigrationType) = withContext(appScope.coroutineContext) {
        // Same flags as type 1 except the tagline, which becomes ENABLED_BY_USER.
        applyLocalFlag(KEY_GLANCE_ENABLED, true)
        applyLocalFlag(KEY_SHOW_ON_LOCKSCREEN, true)
        applyLocalFlag(KEY_SWIPE_LEFT_GESTURE, true)
        applyPreference(KEY_PW_TAGLINE, true)
        applyPreference(KEY_PHOTO_ROTATION, false)

        if (migrationType == MigrationType.USER_TYPE_MIGRATION) {
            applyPreference(KEY_PHOTO_ROTATION_POPUP, false)
        }else{
            val uri = Uri.parse("content://com.android.systemui/sign_of_wallpaper")
            personalWallpaperHelper.updateWallpaperSign(uri, WallpaperSign.signValue)
        }
    }

    override suspend fun migrateToType2() = withContext(appScope.coroutineContext) {
        applyLocalFlag(KEY_GLANCE_ENABLED, true)
        // Type 2 is the only preset that turns show-on-lockscreen off.
        applyLocalFlag(KEY_SHOW_ON_LOCKSCREEN, false)
        applyLocalFlag(KEY_SWIPE_LEFT_GESTURE, true)
        applyPreference(KEY_PW_TAGLINE, false)
        applyPreference(KEY_PHOTO_ROTATION, false)
    }

    override suspend fun migrateToType3() = withContext(appScope.coroutineContext) {
        applyLocalFlag(KEY_GLANCE_ENABLED, true)
        applyLocalFlag(KEY_SHOW_ON_LOCKSCREEN, true)
        applyLocalFlag(KEY_SWIPE_LEFT_GESTURE, true)
        applyPreference(KEY_PW_TAGLINE, false)
        // Type 3 is the only preset that enables photo rotation, and it writes the wallpaper sign
        // for every migration type.
        applyPreference(KEY_PHOTO_ROTATION, true)
        val uri = Uri.parse("content://com.android.systemui/sign_of_wallpaper")
        personalWallpaperHelper.updateWallpaperSign(uri, WallpaperSign.signValue)
    }

    override fun onStateTransitionComplete(
        migrationType: MigrationType,
        migrateFrom: UserType,
        migrateTo: UserType
    ) {
        // Runs in a launched coroutine, so the caller returns before the work finishes. Any
        // throwable is caught and logged, and a failure stops the remaining steps: if refreshState
        // throws, neither tracker is called; if the SDK tracker throws, Firebase is skipped.
        appScope.launch {
            try {
                DataManager.refreshState(appContext)
                sdkMigrationAnalytics.trackMigration(migrationType, migrateFrom, migrateTo)
                firebaseMigrationAnalytics.trackMigration(migrationType, migrateFrom, migrateTo)
            } catch (ex: Throwable) {
                Logger.error(TAG, "TypeMigrationTag Exception inside onStateTransitionComplete", ex)
            }
        }
    }

    /**
     * Notifies [dataNotifier] when the current state of the flag for [key] differs from [flagValue].
     */
    private fun applyLocalFlag(key: String, flagValue: Boolean) {
        // Keys with no branch here fall through and nothing happens.
        when (key) {
            KEY_GLANCE_ENABLED -> {
                if (dataHandler.isGlanceEnabled() != flagValue) {
                    // Glance is set to an absolute value (1 or 0), while the other two flags are
                    // toggles, so they depend on the comparison. For example, if lockscreen is
                    // currently true and the target is false, one toggle makes it false; calling
                    // the toggle when the values already match would flip it away from the target.
                    dataNotifier.setGlanceState(if (flagValue) 1 else 0)
                }
            }

            KEY_SHOW_ON_LOCKSCREEN -> {
                if (dataHandler.isShowOnLockscreenEnabled() != flagValue) {
                    dataNotifier.toggleShowOnLockscreen()
                }
            }

            KEY_SWIPE_LEFT_GESTURE -> {
                if (dataHandler.isSwipeLeftGestureEnabled() != flagValue) {
                    dataNotifier.toggleSwipeLeftGesture()
                }
            }
        }
    }

    private fun applyPreference(key: String, flagValue: Boolean) {
        // Each call overwrites the stored value even when it already matches; false maps the
        // tagline to DISABLED and true to ENABLED_BY_USER.
        when (key) {
            KEY_PW_TAGLINE -> {
                preferencesAppConfigStore.setPwTaglineState(if (flagValue) PwTaglineState.ENABLED_BY_USER else PwTaglineState.DISABLED)
            }

            KEY_PHOTO_ROTATION -> {
                preferencesAppConfigStore.setPhotoRotationEnabled(flagValue)
            }

            KEY_PHOTO_ROTATION_POPUP -> {
                preferencesAppConfigStore.setPhotoRotationPopupEnabled(flagValue)
            }
        }
    }
}
