/*
 * Starts user migrations and nudge-config publishing in the background so callers never wait. Each
 * public call launches its own coroutine on one shared IO scope. It wraps the repository call in
 * runCatching, so failures are logged rather than thrown. A successful migration records its
 * source in the app store's preferences, then refreshes the user fields.
 */
package com.selrofen.data.migration

import android.content.Context
import androidx.core.content.edit
import com.selrofen.data.helper.AppStoreHolder
import com.selrofen.data.service.GlanceApiService
import com.selrofen.utils.PictorialLogger
import dagger.Lazy
import glance.internal.sdk.commons.Logger
import glance.internal.sdk.config.T2T4Config
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@Singleton
class UserMigrationManager @Inject constructor(
    private val context: Context,
    private val t2T4Config: Lazy<T2T4Config>,
    private val userMigrationRepo: UserMigrationRepository,
    private val glanceApiService: GlanceApiService,
) {
    /**
     * One Job is the parent of every launched task; runCatching inside each task keeps a failure
     * from cancelling that Job and the tasks launched after it.
     */
    private val scope = CoroutineScope(Dispatchers.IO + Job())

    // The config is resolved, but migration is always reported as disabled.
    fun isMigrationEnabled(): Boolean {
        t2T4Config.get()
        return false
    }

    fun updateT2T4NudgeConfigToSdk() {
        scope.launch {
            val result = runCatching {
                userMigrationRepo.publishT2T4NudgeConfig()
            }
            result.exceptionOrNull()?.let { exception ->
                Logger.log("Error during publishing T2T4 nudge config to SDK", exception)
            }
        }
    }

    fun migrateUserAsync(
        migrationType: MigrationType,
        migrationSource: MigrationSource,
    ) {
        // This runs on the caller's thread before the coroutine is launched, so it is logged
        // whether or not the migration later succeeds.
        Logger.log("Starting user migration to $migrationType from $migrationSource")
        scope.launch {
            val result = runCatching {
                userMigrationRepo.migrateUser(migrationType)
            }
            if (result.isSuccess) {
                Logger.log("User migration to $migrationType from $migrationSource completed successfully")
                // With no store, the preference writes are skipped but the user fields are still
                // updated.
                AppStoreHolder.getStore()?.let { store ->
                    store.sharedPreferences.edit {
                        putString("glance.last.user.migration.source", migrationSource.toString())
                    }
                    // The tagline flag is set only for a move to type 4 started from settings; for
                    // example, type 4 from any other source leaves it untouched.
                    if (migrationType == MigrationType.MIGRATE_TO_TYPE_4 && migrationSource == MigrationSource.SETTINGS) {
                        store.sharedPreferences.edit {
                            putBoolean("glance.pw.with.tagline.from.settings.completed", true)
                        }
                    }
                }
                Logger.log("Updating user fields")
                GlanceApiService.updateUserFields(context)
            }
            result.exceptionOrNull()?.let { exception ->
                PictorialLogger.logErrorWithException(
                    "UserMigrationManager",
                    "Error during user migration to $migrationType from $migrationSource",
                    exception,
                )
            }
        }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
