package com.selrofen.home.data.source.nudge

import android.content.SharedPreferences
import com.google.gson.Gson
import glance.internal.sdk.commons.Logger
import glance.internal.sdk.config.Type2ToType4NudgeConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The home's T2T4 (type 2 to type 4 migration) nudge: due once a home start while the T2T4 nudge config the app
 * publishes (`UserMigrationRepository.publishT2T4NudgeConfig`, key `glance.t2t4.nudge.config`) is enabled and no
 * showing was recorded yet (`glance.t2t4.nudge.shown`, set by the sheet when its config asks to record it).
 */
class T2T4NudgeSource(private val prefs: () -> SharedPreferences?) {
    /** Emits the config once when the sheet is due, nothing otherwise. */
    fun observe(): Flow<Type2ToType4NudgeConfig> = flow { dueConfig()?.let { emit(it) } }

    fun dueConfig(): Type2ToType4NudgeConfig? {
        val store = prefs() ?: return null
        val json = store.getString(CONFIG_KEY, null) ?: return null
        val config = try {
            Gson().fromJson(json, Type2ToType4NudgeConfig::class.java)
        } catch (e: Exception) {
            Logger.warn("T2T4 nudge config unreadable", e)
            null
        } ?: return null
        return config.takeIf { it.shouldShow && !store.getBoolean(SHOWN_KEY, false) }
    }

    companion object {
        const val CONFIG_KEY = "glance.t2t4.nudge.config"
        const val SHOWN_KEY = "glance.t2t4.nudge.shown"
    }
}
