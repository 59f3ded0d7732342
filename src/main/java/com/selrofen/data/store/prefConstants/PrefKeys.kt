package com.selrofen.data.store.prefConstants

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

/** The app data store's keys; each takes the name of the SharedPreferences key it is migrated from. */
object PrefKeys {
    val userWallpaper = booleanPreferencesKey("glance.user.wallpaper")
    val buildVersion = stringPreferencesKey("glance.build.version")
    val appStarted = booleanPreferencesKey("glance.app.started")
    val enableOnRestart = booleanPreferencesKey("glance.enable.on.restart")
    val reactivationEnabled = booleanPreferencesKey("glance.app.reactivation.enabled")
    val reactivationCoolOffTimeStamp = longPreferencesKey("glance.reactivation.cooloff.timestamp")
}
