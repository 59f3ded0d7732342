/*
 * Shows the stored build version in the settings item, hiding both the value and its label when no
 * version is available.
 */
package com.selrofen.app.ui

import android.view.View
import com.selrofen.data.helper.AppStoreHolder
import com.selrofen.databinding.SettingsItemBinding

class VersionTextUpdater(private val binding: SettingsItemBinding) {
    fun update() {
        // A missing store, missing preferences or absent key each give null here.
        val version = AppStoreHolder.getStore()?.sharedPreferences?.getString("glance.build.version", null)
        // Null and empty values both hide the version text and its label.
        if (version.isNullOrEmpty()) {
            binding.apply {
                appVersionGlobal.visibility = View.GONE
                appVersionLabelGlobal.visibility = View.GONE
            }
        } else {
            binding.apply {
                appVersionGlobal.visibility = View.VISIBLE
                appVersionLabelGlobal.visibility = View.VISIBLE
                appVersionGlobal.text = AppStoreHolder.getStore()?.sharedPreferences?.getString("glance.build.version", null)
            }
        }
    }
}
