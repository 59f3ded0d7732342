/*
 * Reads the build version string saved in the app store's shared preferences.
 */
package com.selrofen.ui.settings.base

import com.selrofen.data.helper.AppStoreHolder
import com.selrofen.data.settings.model.SettingsResult

/** The app's version as the start stored it ("glance.build.version"). */
object VersionProvider {
    fun loadAppVersionResult(): SettingsResult<String> {
        val version = AppStoreHolder.getStore()?.sharedPreferences?.getString("glance.build.version", null)
        // A missing store or a missing key gives an Error rather than a null value.
        return if (version != null) SettingsResult.Success(version) else SettingsResult.Error(IllegalStateException("No app version stored"))
    }
}
