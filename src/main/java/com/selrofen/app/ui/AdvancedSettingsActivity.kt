/*
 * Shows two advanced settings switches: content updates over mobile data, and the tagline.
 * initData loads their stored states and attaches their listeners. Tagline changes go into
 * glanceEnabledState, whose observer notifies the tagline content URI and passes the state to the
 * Glance SDK. Tapping a label toggles its switch.
 */
package com.selrofen.app.ui

import android.widget.CompoundButton
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.selrofen.R
import com.selrofen.app.data.provider.PictorialProvider
import com.selrofen.app.ui.viewmodel.AppViewModel
import com.selrofen.data.ContentQueryHelper
import com.selrofen.databinding.ActivitySettingsAdvancedBinding
import com.selrofen.ui.viewmodel.SharedViewModel
import glance.sdk.GlanceController
import glance.sdk.GlanceSdkRegistry
import kotlinx.coroutines.launch

open class AdvancedSettingsActivity :
    AdvancedSettingsHiltBase<ActivitySettingsAdvancedBinding>(ActivitySettingsAdvancedBinding::inflate) {

    val appViewModel: AppViewModel by viewModels()
    val sharedViewModel: SharedViewModel by viewModels()
    /**
     * Built once, so initData can detach and reattach the same instance.
     */
    private val tappableTaglineCheckedListener: CompoundButton.OnCheckedChangeListener by lazy {
        CompoundButton.OnCheckedChangeListener { _, isChecked ->
            appViewModel.glanceEnabledState.value = isChecked
        }
    }

    override fun observeLiveData() {
        appViewModel.glanceEnabledState.observe(this) { isEnabled ->
            ContentQueryHelper.queryAndNotifyWithoutParams(applicationContext, PictorialProvider.taglineStateUri)
            // The SDK takes 0 when the tagline is enabled and 2 when it is not
            val taglineState = if (isEnabled == true) 0 else 2
            // A null state maps to 2, the same as false. The SDK call is skipped until the
            // registry is initialized.
            if (GlanceSdkRegistry.isInitialized()) {
                (GlanceSdkRegistry.getGlanceSdk() as GlanceController).setTaglineState(taglineState)
            }
        }
        // Each emitted value is forwarded to both view models.
        sharedViewModel.mobileUpdateState.observe(this) { isEnabled ->
            sharedViewModel.updateMobileUpdateStatus(isEnabled)
            appViewModel.updateMobileUpdateStatus(isEnabled)
        }
    }

    override fun initListeners() {
        // Setting isChecked fires the switch's listener, so tapping the label acts like tapping
        // the switch.
        binding.updateContentText.setOnClickListener {
            binding.updateContentSwitch.isChecked = !binding.updateContentSwitch.isChecked
        }
        binding.taglineText.setOnClickListener {
            binding.taglineSwitch.isChecked = !binding.taglineSwitch.isChecked
        }
    }

    override fun initData() {
        binding.toolbar.title.text = getString(R.string.settings_advanced)
        binding.toolbar.backButton.setOnClickListener { finish() }
        lifecycleScope.launch {
            binding.updateContentSwitch.isChecked = appViewModel.isUpdateOverMobileDataEnabled()
            // The listener is detached while the stored value is applied, so loading the screen
            // does not write glanceEnabledState and set off the notify and the SDK call.
            binding.taglineSwitch.setOnCheckedChangeListener(null)
            binding.taglineSwitch.isChecked = appViewModel.isTaglineStateEnabled()
            binding.taglineSwitch.setOnCheckedChangeListener(tappableTaglineCheckedListener)
        }
        binding.updateContentSwitch.setOnCheckedChangeListener(AdvancedSettingsCheckListener(this))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

}
