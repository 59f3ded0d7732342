/*
 * Hosts the settings screen: it reads a referrer from the launching URI into the view model, picks
 * one of two settings fragments from a view-model check, and hands each fragment that referrer. A
 * profile link opened while the device is locked asks for keyguard dismissal and recreates the
 * activity afterwards. Each destruction replaces the analytics photo rotation id.
 */
package com.selrofen.app.ui

import android.app.KeyguardManager
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.selrofen.R.layout as LayoutRes
import com.selrofen.R.id as ResId
import com.selrofen.data.helper.AnalyticsEvents
import com.selrofen.app.ui.viewmodel.AppViewModel
import com.selrofen.databinding.ActivitySettingBinding
import com.selrofen.utils.KeyguardUtil
import kotlinx.coroutines.launch
import kotlin.random.Random

class SettingActivity :
    SettingHiltBase<ActivitySettingBinding>({
        /**
         * The layout's root must be a FrameLayout or the cast throws, and the same view fills both
         * binding arguments.
         */
        layoutInflater ->
        val root: FrameLayout = (layoutInflater.inflate(LayoutRes.activity_setting, null, false)
            ?: throw NullPointerException("rootView")) as FrameLayout
        ActivitySettingBinding(root, root)
    }) {
    private val viewModel: AppViewModel by viewModels()

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set inside super.onCreate, once the saved state the view model needs is restored and
        // before the base class builds the screen, so the referrer is already in place for it. It
        // stays null when the intent has no data URI or no referrer parameter.
        addOnContextAvailableListener {
            intent?.data?.let { uri ->
                viewModel.referrer = uri.getQueryParameter("referrer")
            }
        }

        super.onCreate(savedInstanceState)

        KeyguardUtil()
        val keyguardManager = getSystemService(KEYGUARD_SERVICE) as KeyguardManager
        if (keyguardManager.isKeyguardLocked) {
            // A profile link opened over the lock screen asks for unlocking, then rebuilds the screen
            intent?.data?.host?.let { type ->
                if (type == "profile") {
                    KeyguardUtil().requestKeyguardDismiss(
                        this,
                        this,
                        true,
                    ) {
                        // Recreating reruns onCreate, so the referrer and the settings fragment
                        // are set up again once unlocked.
                        recreate()
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This also runs on configuration changes and the recreate above, so each of those gets a
        // new random id too.
        AnalyticsEvents.photoRotationId = Random.nextLong()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // This only updates the view model, so a fragment already shown keeps the referrer from
        // its arguments.
        intent?.data?.let { uri ->
            viewModel.referrer = uri.getQueryParameter("referrer")
        }
    }

    override fun setUpViews() {
        lifecycleScope.launch {
            val transaction = supportFragmentManager.beginTransaction()

            transaction.replace(
                ResId.fragment_container,
                if (viewModel.isSystemUiCompatibleWithV4Features()) {
                    NewSettingsFragment().apply {
                        arguments = Bundle().apply {
                            putString("referrer", viewModel.referrer)
                        }
                    }
                } else {
                    OldSettingsFragment().apply {
                        arguments = Bundle().apply {
                            putString("referrer", viewModel.referrer)
                        }
                    }
                },
                null,
            )
            // Replacing rather than adding means a rebuilt activity swaps in one fresh fragment
            // instead of stacking another.
            transaction.commit()
        }
    }
}
