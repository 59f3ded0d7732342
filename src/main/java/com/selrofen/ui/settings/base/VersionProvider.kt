package com.selrofen.ui.settings.base

import com.selrofen.data.helper.AppStoreHolder
import com.selrofen.data.settings.model.Result2

/** The app's version as the start stored it ("glance.build.version"). */
object VersionProvider {
    fun loadAppVersionResult(): Result2<String> {
        val version = AppStoreHolder.getStore()?.sharedPreferences?.getString("glance.build.version", null)
        return if (version != null) Result2.Success(version) else Result2.Error(IllegalStateException("No app version stored"))
    }
}
