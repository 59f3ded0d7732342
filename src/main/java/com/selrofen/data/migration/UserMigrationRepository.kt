package com.selrofen.data.migration

import android.content.Context
import androidx.core.content.edit
import com.google.gson.Gson
import com.selrofen.app.service.updateLockscreenState
import com.selrofen.data.helper.AppStoreHolder
import javax.inject.Inject

/**
 * Moves a type 2 user (Glance on, lock screen not showing it) to type 1, or to type 4 (type 1 with
 * the tagline on).
 */
class UserMigrationRepository @Inject constructor(
    private val context: Context,
) {
    /**
     * Keeps the T2T4 nudge config (as JSON under its keys) in the app's store; with migration off
     * it is the default config, which shows no nudge.
     */
    suspend fun publishT2T4NudgeConfig() {
        AppStoreHolder.getStore()?.sharedPreferences?.edit {
            putString("glance.t2t4.nudge.config", Gson().toJson(Type2ToType4NudgeConfig()))
        }
    }

    /**
     * Type 4 turns the lock-screen tagline on first; both then reset the lock screen to show Glance,
     * as the type 2 to type 1 receiver does.
     */
    suspend fun migrateUser(migrationType: MigrationType) {
        if (migrationType == MigrationType.MIGRATE_TO_TYPE_4) {
            AppStoreHolder.getStore()?.sharedPreferences?.edit(commit = true) {
                putBoolean("glance.pw.tagline.enabled", true)
            }
        }
        updateLockscreenState(context, null)
    }
}
