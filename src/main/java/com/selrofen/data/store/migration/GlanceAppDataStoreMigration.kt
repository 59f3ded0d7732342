/*
 * Builds a one-time DataStore migration that copies six glance settings from a SharedPreferences
 * file into typed Preferences keys from PrefKeys. createMigration gives the library the source
 * file, the set of old key names and a migrate lambda. The lambda starts from the current
 * DataStore contents, runs the typed copy helpers in a fixed order, and returns the result. Each
 * helper writes a new key only when its old key exists, so an absent setting stays unset rather
 * than receiving the stated default.
 */
package com.selrofen.data.store.migration

import android.content.SharedPreferences
import androidx.datastore.migrations.SharedPreferencesMigration
import androidx.datastore.migrations.SharedPreferencesView
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import com.selrofen.data.store.prefConstants.PrefKeys
import com.selrofen.utils.Logger

object GlanceAppDataStoreMigration {

    /**
     * Creates a SharedPreferencesMigration instance for migrating from SharedPreferences to DataStore.
     * Migrates boolean, string, and long values with type safety and error handling.
     *
     * @param sharedPreferences The SharedPreferences instance to migrate from
     * @return A SharedPreferencesMigration instance configured for glance-app preferences
     */
    fun createMigration(sharedPreferences: SharedPreferences): SharedPreferencesMigration<Preferences> {
        // The view passed to migrate as context is built from keysToMigrate, so every oldKey
        // handed to a helper below must also appear in this set with the same spelling.
        return SharedPreferencesMigration(
            produceSharedPreferences = { sharedPreferences },
            keysToMigrate = setOf(
                "glance.user.wallpaper",
                "glance.build.version",
                "glance.app.started",
                "glance.enable.on.restart",
                "glance.app.reactivation.enabled",
                "glance.reactivation.cooloff.timestamp"
            ),
            migrate = { context, currentData ->
                val mutablePreferences = currentData.toMutablePreferences()

                try {
                    // Migrate boolean values
                    migrateBooleanValue(
                        context = context,
                        mutablePreferences = mutablePreferences,
                        oldKey = "glance.user.wallpaper",
                        newKey = PrefKeys.userWallpaper,
                        defaultValue = false
                    )

                    // Migrate string values
                    migrateStringValue(
                        context = context,
                        mutablePreferences = mutablePreferences,
                        oldKey = "glance.build.version",
                        newKey = PrefKeys.buildVersion,
                        defaultValue = ""
                    )

                    // Migrate app start state (default to true)
                    migrateBooleanValue(
                        context = context,
                        mutablePreferences = mutablePreferences,
                        oldKey = "glance.app.started",
                        newKey = PrefKeys.appStarted,
                        defaultValue = true
                    )

                    // Migrate the enable-glance-on-restart flag (default to false)
                    migrateBooleanValue(
                        context = context,
                        mutablePreferences = mutablePreferences,
                        oldKey = "glance.enable.on.restart",
                        newKey = PrefKeys.enableOnRestart,
                        defaultValue = false
                    )

                    // Migrate the reactivation flag (default to true)
                    migrateBooleanValue(
                        context = context,
                        mutablePreferences = mutablePreferences,
                        oldKey = "glance.app.reactivation.enabled",
                        newKey = PrefKeys.reactivationEnabled,
                        defaultValue = true
                    )

                    // Migrate long values
                    migrateLongValue(
                        context = context,
                        mutablePreferences = mutablePreferences,
                        oldKey = "glance.reactivation.cooloff.timestamp",
                        newKey = PrefKeys.reactivationCoolOffTimeStamp,
                        defaultValue = 0L
                    )
                } catch (e: ClassCastException) {
                    // A ClassCastException comes from a getter reading a stored value of another
                    // type, for example the build version saved as an int. The helpers after the
                    // failing one are skipped, but keys already written stay in mutablePreferences
                    // and are still returned.
                    Logger.error(
                        "GlanceAppDataStoreMigration",
                        "Type mismatch during migration - using default values", e
                    )
                } catch (e: Exception) {
                    // Any other failure is handled the same way: it is logged, and whatever was
                    // copied so far is returned rather than failing the migration.
                    Logger.error(
                        "GlanceAppDataStoreMigration", "Unexpected error during migration",
                        e
                    )
                }

                mutablePreferences.toPreferences()
            }
        )
    }

    // Copies the value only when the old key is present in SharedPreferences
    private fun migrateBooleanValue(
        context: SharedPreferencesView,
        mutablePreferences: MutablePreferences,
        oldKey: String,
        newKey: Preferences.Key<Boolean>,
        defaultValue: Boolean
    ) {
        // With glance.app.started stored as false, appStarted becomes false. With it absent,
        // appStarted is left unset, so the defaultValue of true is never written by this helper.
        if (context.contains(oldKey)) {
            mutablePreferences[newKey] = context.getBoolean(oldKey, defaultValue)
        }
    }

    /**
     * String counterpart of migrateBooleanValue. It reads with getString and guards with contains
     * in the same way.
     */
    private fun migrateStringValue(
        context: SharedPreferencesView,
        mutablePreferences: MutablePreferences,
        oldKey: String,
        newKey: Preferences.Key<String>,
        defaultValue: String
    ) {
        if (context.contains(oldKey)) {
            // The elvis fallback turns a null read into defaultValue, so the non-null String key
            // always receives a value when the old key exists.
            mutablePreferences[newKey] = context.getString(oldKey, defaultValue) ?: defaultValue
        }
    }

    /**
     * Long counterpart of migrateBooleanValue. If the cool-off timestamp is missing,
     * reactivationCoolOffTimeStamp stays unset instead of becoming 0L.
     */
    private fun migrateLongValue(
        context: SharedPreferencesView,
        mutablePreferences: MutablePreferences,
        oldKey: String,
        newKey: Preferences.Key<Long>,
        defaultValue: Long
    ) {
        if (context.contains(oldKey)) {
            // defaultValue only matters if the view returns it despite contains being true.
            // Otherwise the stored long is copied unchanged.
            mutablePreferences[newKey] = context.getLong(oldKey, defaultValue)
        }
    }
}
