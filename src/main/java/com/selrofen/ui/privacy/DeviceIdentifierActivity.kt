/*
 * Shows a device hash as the user id and an ad id from the view model, each with a copy button.
 * Once the lifecycle reaches created, the hash is read, then the ad id is fetched on the IO
 * dispatcher and applied to views back on the main thread. Either row is hidden when its value is
 * empty, and the ad id is shown masked.
 */
package com.selrofen.ui.privacy

import androidx.activity.viewModels
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import com.selrofen.databinding.ActivityDeviceIdentifierBinding
import com.selrofen.ui.R
import com.selrofen.ui.base.BaseActivity
import com.selrofen.ui.viewmodel.SharedViewModel
import com.selrofen.utils.DeviceUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import glance.render.sdk.extensions.setGone

class DeviceIdentifierActivity : BaseActivity<ActivityDeviceIdentifierBinding>(ActivityDeviceIdentifierBinding::inflate) {

    private val viewModel: SharedViewModel by viewModels()

    override fun initListeners() {
        binding.apply {
            copyGaId.setOnClickListener {
                // Reads the tag rather than the text, so the full ad id is copied instead of the
                // masked one.
                copyValue(gaIdValue.tag.toString())
            }
            copyUserId.setOnClickListener {
                copyValue(userIdValue.text.toString())
            }
        }
    }

    override fun initData() {
        binding.toolbar.apply {
            title.text = getString(R.string.settings_device_ids)
            backButton.setOnClickListener { finish() }
        }

        lifecycle.coroutineScope.launchWhenCreated {
            DeviceUtils.getDeviceHash(applicationContext).let { userId ->
                if (userId.isEmpty()) binding.userIdGroup.setGone()
                else binding.userIdValue.text = userId

                lifecycleScope.launch(Dispatchers.IO) {
                    val gaId = viewModel.getUpdatedGpId()

                    // Android views must be updated on the main thread, so the result is switched
                    // back from IO.
                    withContext(Dispatchers.Main) {
                        if (gaId.isNullOrEmpty()) binding.gaIdGroup.setGone()
                        else {
                            // Only the last two characters of the ad id are shown; the full id is kept in the tag
                            binding.gaIdValue.text = gaId.substring(gaId.length - gaId.length.coerceAtMost(2)).let {
                                // For example "abcd1234" becomes "xxxxxx34", and a one-character
                                // id "a" is kept whole, giving "xxxxxxa".
                                buildString {
                                    repeat(6) { append('x') }
                                    append(it)
                                }
                            }
                            binding.gaIdValue.tag = gaId
                        }
                    }
                }
            }
        }
    }

    companion object
}
