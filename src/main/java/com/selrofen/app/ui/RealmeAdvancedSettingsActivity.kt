/*
 * Extends the advanced settings screen so it reloads its data whenever one system setting changes.
 * onCreate creates a content observer on the main looper and registers it for that setting's URI.
 * onDestroy clears the view model store and then unregisters the observer.
 */
package com.selrofen.app.ui

import android.database.ContentObserver
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import androidx.lifecycle.lifecycleScope
import com.selrofen.utils.PictorialLogger
import kotlinx.coroutines.launch

class RealmeAdvancedSettingsActivity : AdvancedSettingsActivity() {

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        val turnOnHandler = Handler(this.mainLooper)
        // Refreshes the view model when the observed system setting changes
        turnOnObserver = (object : ContentObserver(turnOnHandler) {

            override fun onChange(selfChange: Boolean) {

                super.onChange(selfChange)
                // Each change notification starts a new initData run in the lifecycle scope.
                lifecycleScope.launch {
                    initData()
                }
            }
        })

        // If the URI or the resolver is null, the observer is created but never registered.
        Settings.System.getUriFor("oplus_customize_pictorial_tagline")?.let { uri ->
            contentResolver?.registerContentObserver(uri, false, turnOnObserver)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // A failure here is logged rather than thrown, so the observer below is still
        // unregistered.
        try {
            viewModelStore.clear()
        } catch (e: IllegalStateException) {
            PictorialLogger.logError(
                "RealmeAdvancedSettingsActivity",
                e.message
            )
        }

        // Skips unregistering if the observer was never assigned.
        if (::turnOnObserver.isInitialized)
            contentResolver?.unregisterContentObserver(turnOnObserver)
    }

    private lateinit var turnOnObserver: ContentObserver
}
