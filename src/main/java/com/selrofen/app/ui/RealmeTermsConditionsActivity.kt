package com.selrofen.app.ui

import android.database.ContentObserver
import android.os.Handler
import androidx.lifecycle.lifecycleScope
import glance.sdk.GlanceSdk
import kotlinx.coroutines.launch

class RealmeTermsConditionsActivity : BaseTermsConditionsActivity() {

    private var turnOnObserver: ContentObserver? = null
    private var autoPlayObserver: ContentObserver? = null

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            val mainActivityViewModel = appViewModel()
            // Set up ContentObservers for turnOn and autoPlayConsent
            val handler = Handler(this@RealmeTermsConditionsActivity.mainLooper)
            // The handler on the main looper makes onChange run on the main thread, where finish()
            // and lifecycleScope are used.
            turnOnObserver = object : ContentObserver(handler) {
                override fun onChange(selfChange: Boolean) {
                    super.onChange(selfChange)
                    lifecycleScope.launch {
                        val accepted = mainActivityViewModel.checkEulaAccepted()
                        // Closes the screen if the EULA or the auto-play consent is not accepted;
                        // with both accepted, auto-play is set to false.
                        if (!accepted) {
                            finish()
                        } else {
                            val autoPlayAccepted = mainActivityViewModel.checkAutoPlayConsent()
                            if (!autoPlayAccepted) {
                                finish()
                            } else {
                                mainActivityViewModel.setAutoPlay(false)
                            }
                        }
                    }
                }
            }
            mainActivityViewModel.turnOnUri()?.let {
                // With notifyForDescendants false, only changes to this exact URI fire; a null URI
                // registers nothing.
                contentResolver?.registerContentObserver(it, false, turnOnObserver!!)
            }

            val autoPlayHandler = Handler(this@RealmeTermsConditionsActivity.mainLooper)
            autoPlayObserver = object : ContentObserver(autoPlayHandler) {
                override fun onChange(selfChange: Boolean) {
                    super.onChange(selfChange)
                    lifecycleScope.launch {
                        val accepted = mainActivityViewModel.checkAutoPlayConsent()

                        if (!accepted) {
                            finish()
                        }
                    }
                }
            }
            mainActivityViewModel.autoPlayUri()?.let {
                contentResolver?.registerContentObserver(it, false, autoPlayObserver!!)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // An IllegalStateException from clearing the store is swallowed so the observers below
            // are still unregistered.
            viewModelStore.clear()
        } catch (e: IllegalStateException) {
            // Failure to clear the view model store is ignored
        }
        // Unregister observers
        turnOnObserver?.let { contentResolver?.unregisterContentObserver(it) }
        // Observers are null if the coroutine in onCreate never assigned them, so nothing is
        // unregistered then.
        autoPlayObserver?.let { contentResolver?.unregisterContentObserver(it) }
    }

    override fun setupUi() {}

    override fun triggerWithdrawConsentFlow() {
        lifecycleScope.launch {
            val mainActivityViewModel = appViewModel()
            // Only proceed if withdraw consent is set to true
            if (mainActivityViewModel.withdrawConsentConfirmed()) {
                // Reset the withdraw consent flag
                mainActivityViewModel.resetWithdrawConsent()
                super.triggerWithdrawConsentFlow()
            } else {
                mainActivityViewModel.apiService().run {
                    // The rejection is reported only while the SDK is enabled, but the activity
                    // finishes either way.
                    if (GlanceSdk.isEnabled) {
                        eulaService().eulaRejected()
                    }
                }
                finish()
            }
        }
    }

    companion object
}
