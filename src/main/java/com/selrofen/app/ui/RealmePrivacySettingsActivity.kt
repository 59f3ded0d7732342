/*
 * Watches two system settings for changes and handles a user's withdrawal of consent to Glance.
 * onCreate starts a coroutine that builds two ContentObservers on main-thread handlers, stores
 * them in the lateinit fields and registers them. A change to the enable-play setting either
 * prepares data or sends the Glance state to the SDK, while a change to the auto-play setting
 * sends that state only when lock screen display is off. onDestroy unregisters whichever observers
 * were actually assigned.
 */
package com.selrofen.app.ui

import android.database.ContentObserver
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import com.selrofen.data.PictorialSettings
import androidx.lifecycle.lifecycleScope
import com.selrofen.utils.PictorialLogger
import glance.sdk.GlanceSdkRegistry
import kotlinx.coroutines.launch

class RealmePrivacySettingsActivity : PrivacySettingsHiltBase() {

    /**
     * Both observer fields are assigned inside a launched coroutine, so they may still be unset
     * when onDestroy runs.
     */
    lateinit var turnOnObserver: ContentObserver
    lateinit var autoPlayObserver: ContentObserver

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The listener monitors "Enable Play" (ContentResolver) to decide
        // if AppViewModel.prepareDataUtils() should be triggered before lock screen content can be shown.
        lifecycleScope.launch {
            // monitor ContentResolver "Enable Play" to trigger prepareDataUtils()
            val mainHandler = Handler(mainLooper)
            val turnOnObs = object : ContentObserver(mainHandler) {
                override fun onChange(selfChange: Boolean) {
                    super.onChange(selfChange)
                    lifecycleScope.launch {
                        // Data is prepared only when both checks pass; if either is false, the
                        // current Glance state is sent to the SDK instead, and the activity
                        // finishes after that update.
                        if (appViewModel.isSystemUiCompatibleWithV4Features() &&
                            appViewModel.isShowOnLockscreenEnabled()) {
                            appViewModel.prepareDataUtils()
                        } else {
                            updateGlanceStateOnSdk()
                        }
                    }
                }
            }
            turnOnObserver = turnOnObs
            // getUriFor can return null, and then no observer is registered; passing false means
            // only this exact URI triggers onChange, not descendant URIs.
            Settings.System.getUriFor(PictorialSettings.enablePlayKey)?.let { uri ->
                contentResolver?.registerContentObserver(uri, false, turnOnObs)
            }

            // monitor "Enable AutoPlay" and update Glance state when lock screen display is off.
            val autoPlayHandler = Handler(mainLooper)
            val autoPlayObs = object : ContentObserver(autoPlayHandler) {
                override fun onChange(selfChange: Boolean) {
                    super.onChange(selfChange)
                    lifecycleScope.launch {
                        // When lock screen display is on, a change to this setting is ignored.
                        if (!appViewModel.isShowOnLockscreenEnabled()) updateGlanceStateOnSdk()
                    }
                }
            }
            autoPlayObserver = autoPlayObs
            Settings.System.getUriFor(PictorialSettings.autoPlayKey)?.let { uri ->
                contentResolver?.registerContentObserver(uri, false, autoPlayObs)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // A failure here is logged and not rethrown, so the observers below are still
        // unregistered.
        try {
            // Clear the ViewModelStore explicitly when the activity is destroyed
            viewModelStore.clear()
        } catch (e: IllegalStateException) {
            PictorialLogger.logError("RealmePrivacySettingsActivity", e.message)
        }

        // The isInitialized check avoids UninitializedPropertyAccessException if the activity is
        // destroyed before the coroutine assigns the observer.
        if (::turnOnObserver.isInitialized) contentResolver?.unregisterContentObserver(turnOnObserver)
        if (::autoPlayObserver.isInitialized) contentResolver?.unregisterContentObserver(autoPlayObserver)
    }

    override fun triggerWithdrawConsentFlow() {
        lifecycleScope.launch {
            // Enabled means consent was given earlier, so it is revoked; otherwise the rejection
            // is reported only if the SDK registry is initialized, and the activity finishes in
            // both branches.
            if (appViewModel.isGlanceEnabled()) {
                // Consent already given: turn Glance off
                appViewModel.onGlanceEnabledUpdated(false)
                appViewModel.updateShowOnLockscreenState()
                finish()
            } else {
                // No consent yet: report the rejected EULA
                val apiService = appViewModel.glanceApiService
                if (GlanceSdkRegistry.isInitialized()) {
                    apiService.glanceApi.eulaRejected()
                } else {
                    PictorialLogger.logDebug("GlanceApiService", "eulaRejected, GlanceSdk not initialized")
                }
                finish()
            }
        }
    }

    private fun updateGlanceStateOnSdk() {
        lifecycleScope.launch {
            // The reason string and the current enabled flag are passed on, and the callback
            // closes the activity once the SDK state is updated.
            appViewModel.updateGlanceStatus("Withdrawn consent", appViewModel.isGlanceEnabled(), onGlanceStateUpdatedAction = { finish() })
        }
    }

    companion object
}
