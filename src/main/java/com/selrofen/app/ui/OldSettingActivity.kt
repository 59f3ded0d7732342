/*
 * Hosts the settings screen and picks one of two settings fragments based on whether the view
 * model reports the system UI supports V4 features. A referrer taken from the launching link is
 * stored in the view model and passed to the chosen fragment. A locked device opened through a
 * "profile" link asks for the keyguard to be dismissed, with recreate() passed as the callback.
 * Destroying the activity gives the shared photo rotation id a new random value.
 */
package com.selrofen.app.ui

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.selrofen.R
import com.selrofen.app.ui.viewmodel.AppViewModel
import com.selrofen.data.helper.AnalyticsEvents
import com.selrofen.databinding.ActivitySettingBinding
import com.selrofen.utils.KeyguardUtil
import kotlinx.coroutines.launch
import kotlin.random.Random

class OldSettingActivity  : FeedActionHandler<ActivitySettingBinding>(ActivitySettingBinding::inflate){
    private val appViewModel by viewModels<AppViewModel>()

    companion object {}

    override fun setUpViews() {
        lifecycleScope.launch {
            supportFragmentManager.beginTransaction().apply {
                // Both branches pass the same referrer under the "referrer" key, and replace swaps
                // out any fragment already in the container instead of stacking another.
                replace(
                    R.id.fragment_container,
                    if(appViewModel.isSystemUiCompatibleWithV4Features()) NewSettingsFragment().apply {
                        arguments = Bundle().apply { putString("referrer", appViewModel.referrer) }
                    }
                    else OldSettingsFragment().apply {
                        arguments = Bundle().apply { putString("referrer", appViewModel.referrer) }
                    }
                )
                commit()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The referrer is set before the base class's onCreate builds the screen, once it has
        // restored the saved state the view model needs. It is null when the link has no referrer
        // parameter.
        addOnContextAvailableListener {
            this.intent?.data?.apply {
                appViewModel.referrer = getQueryParameter("referrer")
            }
        }
        super.onCreate(savedInstanceState)
        KeyguardUtil()

        val keyguardManager = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        val isLocked = keyguardManager.isKeyguardLocked
        // Only a locked device combined with a link whose host is exactly "profile" triggers the
        // dismiss request.
        if (isLocked && this.intent?.data?.host == "profile") {
            KeyguardUtil().requestKeyguardDismiss(this@OldSettingActivity, this@OldSettingActivity, true) { recreate() }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        AnalyticsEvents.photoRotationId = Random.nextLong()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intent.data?.apply {
            // A link without a referrer parameter sets the referrer to null, overwriting any
            // earlier value. This call does not rebuild the fragment.
            appViewModel.referrer = getQueryParameter("referrer")
        }
    }
}
