/*
 * Keeps this terms screen in step with two system settings. After the base screen is created, a
 * coroutine registers two ContentObservers on the Settings.System keys named in PictorialSettings;
 * each observer reacts on the main looper by launching another coroutine. The enable-play observer
 * finishes the screen unless the EULA and show-on-lockscreen are both accepted; the auto-play
 * observer finishes it when show-on-lockscreen is off. onDestroy clears the view models and
 * unregisters both observers.
 */
package com.selrofen.app.ui

import android.database.ContentObserver
import android.os.Handler
import android.provider.Settings
import androidx.lifecycle.lifecycleScope
import com.selrofen.app.TermsConditionsActivity
import com.selrofen.data.PictorialSettings
import glance.sdk.GlanceSdk
import kotlinx.coroutines.launch

class RealmeTermsConditionsActivity : TermsConditionsActivity() {

    /**
     * Both fields are null until the coroutine in onCreate assigns them, so onDestroy uses
     * null-safe calls in case registration never ran.
     */
    private var turnOnObserver: ContentObserver? = null
    private var autoPlayObserver: ContentObserver? = null

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration runs inside a lifecycleScope coroutine, so it can happen after onCreate has
        // returned rather than during it.
        lifecycleScope.launch {
            // Read once so both observers act on the same view model instance.
            val mainActivityViewModel = appViewModel
            // Set up ContentObservers for turnOn and autoPlayConsent
            val handler = Handler(this@RealmeTermsConditionsActivity.mainLooper)
            turnOnObserver = object : ContentObserver(handler) {
                override fun onChange(selfChange: Boolean) {
                    super.onChange(selfChange)
                    lifecycleScope.launch {
                        val accepted = sharedViewModel.isEulaAccepted()
                        // Closes the screen if the EULA or the auto-play consent is not accepted;
                        // with both accepted, System UI is told to update its show-on-lock-screen state.
                        if (!accepted) {
                            finish()
                        } else {
                            val autoPlayAccepted = mainActivityViewModel.isShowOnLockscreenEnabled()
                            if (!autoPlayAccepted) {
                                finish()
                            } else {
                                mainActivityViewModel.updateShowOnLockscreenState()
                            }
                        }
                    }
                }
            }
            Settings.System.getUriFor(PictorialSettings.enablePlayKey)?.let {
                // The non-null assertion holds because the observer is assigned just above; with
                // notifyForDescendants false, only changes to this exact URI fire the observer,
                // and a null URI skips registration.
                contentResolver?.registerContentObserver(it, false, turnOnObserver!!)
            }

            val autoPlayHandler = Handler(this@RealmeTermsConditionsActivity.mainLooper)
            autoPlayObserver = object : ContentObserver(autoPlayHandler) {
                override fun onChange(selfChange: Boolean) {
                    super.onChange(selfChange)
                    lifecycleScope.launch {
                        val accepted = mainActivityViewModel.isShowOnLockscreenEnabled()

                        if (!accepted) {
                            finish()
                        }
                    }
                }
            }
            Settings.System.getUriFor(PictorialSettings.autoPlayKey)?.let {
                contentResolver?.registerContentObserver(it, false, autoPlayObserver!!)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // The IllegalStateException is caught so the observer unregistration below still runs.
            viewModelStore.clear()
        } catch (e: IllegalStateException) {
            // Failure to clear the view model store is ignored
        }
        // Unregister observers
        turnOnObserver?.let { contentResolver?.unregisterContentObserver(it) }
        autoPlayObserver?.let { contentResolver?.unregisterContentObserver(it) }
    }

    override fun triggerWithdrawConsentFlow() {
        lifecycleScope.launch {
            val mainActivityViewModel = appViewModel
            // Consent given (Glance on): withdraw it through the base flow
            if (mainActivityViewModel.isGlanceEnabled()) {
                super.triggerWithdrawConsentFlow()
            } else {
                // With Glance off, the rejection reaches the SDK only if it is initialized, but
                // the screen finishes either way.
                mainActivityViewModel.glanceApiService.run {
                    if (GlanceSdk.isInitialized()) {
                        glanceApi.eulaRejected()
                    }
                }
                finish()
            }
        }
    }

    companion object
}
