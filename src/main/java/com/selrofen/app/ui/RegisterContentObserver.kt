/*
 * Watches two Settings.System keys from pictorialSettings and stores each observer in a fragment
 * field. Each observer's callback runs on the main looper and launches a coroutine in the
 * fragment's lifecycleScope to refresh the UI. If context is null, no observer is built and no
 * registration happens.
 */
package com.selrofen.app.ui

import android.database.ContentObserver
import android.os.Handler
import android.provider.Settings
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

fun NewSettingsFragment.registerContentObserver() {
    val viewModel = settingsViewModel

    context?.let {
        turnOnObserver = object : ContentObserver(Handler(it.mainLooper)) {
            override fun onChange(selfChange: Boolean) {
                super.onChange(selfChange)
                lifecycleScope.launch {
                    // With glance enabled, setUiState goes through updateGlanceStateOnSdk only
                    // when on screen; otherwise only showOnLockscreen.l(true) is called.
                    if (viewModel.isGlanceEnabled2()) {
                        if (viewModel.isOnScreen()) {
                            updateGlanceStateOnSdk {
                                setUiState(true)
                            }
                        } else {
                            viewModel.showOnLockscreen.l(true)
                        }
                    } else {
                        updateGlanceStateOnSdk {
                            setUiState(true)
                        }
                    }
                }
            }
        }
    }
    // If no URI comes back, registration is skipped. The false flag leaves descendant URIs
    // unwatched.
    val turnOnUri = Settings.System.getUriFor(viewModel.pictorialSettings.enablePlayKey)
    turnOnUri?.let {
        context?.contentResolver?.registerContentObserver(
            it, false, turnOnObserver
        )
    }

    context?.let {
        autoPlayObserver = object : ContentObserver(Handler(it.mainLooper)) {
            override fun onChange(selfChange: Boolean) {
                super.onChange(selfChange)
                lifecycleScope.launch {
                    val cachedGlanceEnabled = viewModel.cachedGlanceEnabled
                    // A cached enabled flag sets the UI directly; otherwise the update is routed
                    // through the SDK.
                    if (cachedGlanceEnabled) {
                        setUiState(true)
                    } else {
                        updateGlanceStateOnSdk {
                            setUiState(true)
                        }
                    }
                }
            }
        }
    }
    val autoPlayUri = Settings.System.getUriFor(viewModel.pictorialSettings.autoPlayKey)
    autoPlayUri?.let {
        context?.contentResolver?.registerContentObserver(
            it, false, autoPlayObserver
        )
    }
}
