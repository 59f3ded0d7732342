/*
 * Builds the turn-on and auto-play observers, stores each on the fragment, then registers each
 * against the URI for its settings key.
 */
package com.selrofen.app.ui

import android.os.Handler
import com.selrofen.data.PictorialSettings

class ContentObserverRegistrar(private val fragment: OldSettingsFragment) {
    fun register() {
        val model = fragment.getSettingsViewModel()

        // When the fragment has no context the handler is null, and a ContentObserver without a
        // handler has no fixed thread for its callbacks.
        fragment.turnOnObserver = TurnOnContentObserver(fragment.context?.mainLooper?.let { Handler(it) }, fragment, model)
        // A null URI or missing context skips registration without error, although the observer is
        // still stored on the fragment.
        model.dataHandler.getUriFor(PictorialSettings.enablePlayKey)?.let { uri ->
            fragment.context?.contentResolver?.registerContentObserver(uri, false, fragment.turnOnObserver)
        }

        fragment.autoPlayObserver = AutoPlayContentObserver(fragment.context?.mainLooper?.let { Handler(it) }, fragment, model)
        model.dataHandler.getUriFor(PictorialSettings.autoPlayKey)?.let { uri ->
            fragment.context?.contentResolver?.registerContentObserver(uri, false, fragment.autoPlayObserver)
        }
    }
}
