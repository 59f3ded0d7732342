/*
 * Shows an about screen with a toolbar title and back button, the app version read from the
 * store's shared preferences, the stored region, and an entry that opens third-party license
 * information.
 */
package com.selrofen.app.ui

import android.annotation.SuppressLint
import androidx.activity.viewModels
import androidx.lifecycle.coroutineScope
import com.selrofen.data.DataUtils
import com.selrofen.data.helper.AppStoreHolder
import com.selrofen.databinding.ActivityRealmeAboutBinding
import com.selrofen.ui.StringRes
import com.selrofen.ui.base.BaseActivity
import com.selrofen.ui.viewmodel.SharedViewModel

class RealmeAboutActivity : BaseActivity<ActivityRealmeAboutBinding>(ActivityRealmeAboutBinding::inflate) {

    companion object

    private val sharedViewModel: SharedViewModel by viewModels()

    override fun initData() {

        binding.toolbar.title.text = getString(StringRes.settings_about)
        binding.toolbar.backButton.setOnClickListener { finish() }

        lifecycle.coroutineScope.launchWhenCreated {
            // If no store is returned or the "glance.build.version" key is absent, the text is set
            // to null and the field stays empty.
            binding.appVersion.text = AppStoreHolder.getStore()?.let { it.sharedPreferences.getString("glance.build.version", null) }
        }

        // Sets applications region
        lifecycle.coroutineScope.launchWhenCreated {
            // The view model is only the receiver of with, and the region comes from DataUtils.
            binding.country.text = with(sharedViewModel) { DataUtils.getStoredRegion() }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initListeners() {
        binding.thirdPartyLibs.setOnClickListener(OpenSourceLicenseClickListener(this))
    }
}
