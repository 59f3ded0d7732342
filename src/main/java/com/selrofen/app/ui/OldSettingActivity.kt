package com.selrofen.app.ui

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.selrofen.R
import com.selrofen.app.ui.viewmodel.AppViewModel
import com.selrofen.data.helper.SessionHelper
import com.selrofen.databinding.ActivitySettingBinding
import com.selrofen.utils.KeyguardHelper
import kotlinx.coroutines.launch
import kotlin.random.Random

class OldSettingActivity  : FeedActionHandler<ActivitySettingBinding>(ActivitySettingBinding::inflate){
    private val appViewModel by viewModels<AppViewModel>()

    companion object

    override fun setUpViews() {
        lifecycleScope.launch {
            supportFragmentManager.beginTransaction().apply {
                replace(
                    R.id.fragment_container,
                    if(appViewModel.isNewSettingsEnabled()) NewSettingsFragment().apply {
                        // Both fragment choices get the same referrer argument. A null referrer is
                        // stored as null.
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
        // The referrer is set before the base class's onCreate runs. It is null when the link has
        // no referrer parameter.
        this.intent?.data?.apply {
            appViewModel.referrer = getQueryParameter("referrer")
        }
        super.onCreate(savedInstanceState)
        KeyguardHelper()

        val keyguardManager = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        val isLocked = keyguardManager.isKeyguardLocked
        // The keyguard is only asked to dismiss when the device is locked and the link host is
        // "profile".
        if (isLocked && this.intent?.data?.host == "profile") {
            KeyguardHelper().dismissKeyguard(this@OldSettingActivity, this@OldSettingActivity, true, UnlockCallback(this@OldSettingActivity))
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // A fresh random id, which may be any Long including negative, replaces the session id
        // once this screen is destroyed.
        SessionHelper.sessionId = Random.nextLong()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The referrer is overwritten, with null if absent. Fragments already created keep the
        // value they were given.
        intent.data?.apply {
            appViewModel.referrer = getQueryParameter("referrer")
        }
    }
}
