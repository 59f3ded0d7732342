/*
 * Stores app state flags, a cool-off timestamp and the build version name in a Preferences
 * DataStore, while values still held under legacy SharedPreferences keys are read and written
 * there instead. Each accessor first checks whether its legacy key exists and uses
 * SharedPreferences if so. Otherwise it goes through the inherited setPreference/getPreference
 * with a per-key default. The DataStore is built with a migration created from the same
 * SharedPreferences instance, a corruption handler that resets the file to empty preferences, and
 * its own IO scope under a SupervisorJob so a failed child does not cancel the scope.
 */
package com.selrofen.data.store

import android.content.Context
import android.content.SharedPreferences
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStoreFile
import com.selrofen.data.store.migration.GlanceAppDataStoreMigration
import com.selrofen.data.store.prefConstants.PrefKeys
import com.selrofen.utils.Logger
import glance.internal.sdk.datastore.BaseDataStore
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking

/**
 * Values still present in the legacy SharedPreferences take precedence over the DataStore.
 */
@Singleton
internal class GlanceAppDataStoreImpl @Inject constructor(
    context: Context,
    private val sharedPreferences: SharedPreferences
) : BaseAdUnitDataSource,
    BaseDataStore(
        PreferenceDataStoreFactory.create(
            ReplaceFileCorruptionHandler { emptyPreferences() },
            listOf(GlanceAppDataStoreMigration.createMigration(sharedPreferences)),
            CoroutineScope(Dispatchers.IO + SupervisorJob())
        ) { context.preferencesDataStoreFile("glance_app_data_store") }
    ) {
    // Unlike the other setters, this writes to the DataStore first and only uses the legacy key if
    // that write throws. A null name is stored as an empty string, which getBuildVersionName turns
    // back into null.
    override suspend fun setBuildVersionName(buildVersionName: String?) {
        try {
            setPreference(PrefKeys.buildVersion, buildVersionName ?: "")
        } catch (e: Exception) {
            Logger.log(
                "Pictorial.LOG.", "Exception while setting build name, falling back to SharedPreferences"
            )
            // apply() updates the in-memory SharedPreferences at once and persists asynchronously,
            // so a later contains() check in this class sees the key.
            with(sharedPreferences.edit()) {
                putString("glance.build.version", buildVersionName)
                apply()
            }
        }
    }

    override suspend fun setReactivationEnabled(isEnabled: Boolean) {
        // Once the legacy key exists, every later write stays in SharedPreferences, so reads keep
        // seeing the newest value under the same precedence rule.
        if (sharedPreferences.contains("glance.app.reactivation.enabled")) {
            with(sharedPreferences.edit()) {
                putBoolean("glance.app.reactivation.enabled", isEnabled)
                apply()
            }
        } else setPreference(PrefKeys.reactivationEnabled, isEnabled)
    }

    // runBlocking blocks the calling thread until the DataStore read finishes, for callers that
    // cannot suspend.
    override fun getIsReactivationEnabledBlocking(): Boolean = runBlocking {
        isReactivationEnabled()
    }

    override suspend fun setReactivationCoolOffTimeStamp(timeStamp: Long) {
        if (sharedPreferences.contains("glance.reactivation.cooloff.timestamp")) {
            with(sharedPreferences.edit()) {
                putLong("glance.reactivation.cooloff.timestamp", timeStamp)
                apply()
            }
        } else setPreference(PrefKeys.reactivationCoolOffTimeStamp, timeStamp)
    }

    // Returns 0L when neither store holds a timestamp.
    private suspend fun getReactivationCoolOffTimeStamp(): Long {
        return if (sharedPreferences.contains("glance.reactivation.cooloff.timestamp")) {
            sharedPreferences.getLong("glance.reactivation.cooloff.timestamp", 0L)
        } else getPreference(PrefKeys.reactivationCoolOffTimeStamp, 0L)
    }

    // This is a one-way flag: no method in this class writes it back to false.
    override suspend fun setUserWallpaper() {
        if (sharedPreferences.contains("glance.user.wallpaper")) {
            with(sharedPreferences.edit()) {
                putBoolean("glance.user.wallpaper", true)
                apply()
            }
        } else setPreference(PrefKeys.userWallpaper, true)
    }

    override suspend fun resetAppStarted() {
        if (sharedPreferences.contains("glance.app.started")) {
            with(sharedPreferences.edit()) {
                putBoolean("glance.app.started", false)
                apply()
            }
        } else setPreference(PrefKeys.appStarted, false)
    }

    // Also one-way: it only ever writes true, and isEnableOnRestart reads it with a default of
    // false.
    override suspend fun setEnableOnRestart() {
        if (sharedPreferences.contains("glance.enable.on.restart")) {
            with(sharedPreferences.edit()) {
                putBoolean("glance.enable.on.restart", true)
                apply()
            }
        } else setPreference(PrefKeys.enableOnRestart, true)
    }

    override suspend fun isEnableOnRestart(): Boolean {
        val enableOnRestart = if (sharedPreferences.contains("glance.enable.on.restart")) {
            sharedPreferences.getBoolean("glance.enable.on.restart", false)
        } else getPreference(PrefKeys.enableOnRestart, false)
        return enableOnRestart
    }

    override suspend fun isUserWallpaper(): Boolean {
        val userWallpaper = if (sharedPreferences.contains("glance.user.wallpaper")) {
            sharedPreferences.getBoolean("glance.user.wallpaper", false)
        } else getPreference(PrefKeys.userWallpaper, false)
        return userWallpaper
    }

    // The default is true, so reactivation counts as enabled until something explicitly stores
    // false.
    override suspend fun isReactivationEnabled(): Boolean {
        val reactivationEnabled =
            if (sharedPreferences.contains("glance.app.reactivation.enabled")) {
                sharedPreferences.getBoolean("glance.app.reactivation.enabled", true)
            } else getPreference(PrefKeys.reactivationEnabled, true)
        return reactivationEnabled
    }

    // The default is true. Only resetAppStarted writes false, so a fresh install with no stored
    // key reads as started.
    override suspend fun isAppStarted(): Boolean {
        val appStarted = if (sharedPreferences.contains("glance.app.started")) {
            sharedPreferences.getBoolean("glance.app.started", true)
        } else getPreference(PrefKeys.appStarted, true)
        return appStarted
    }

    // On the DataStore path, an empty string means unset. For example, after
    // setBuildVersionName(null) the stored value is "", and this returns null.
    override suspend fun getBuildVersionName(): String? =
        if (sharedPreferences.contains("glance.build.version")) {
            sharedPreferences.getString("glance.build.version", null)
        } else
            getPreference(PrefKeys.buildVersion, "").takeIf { it.isNotEmpty() }
}
