/*
 * Watches a settings URI and, on each change, asks the settings fragment to refresh its state;
 * changes arriving before the SDK is ready are ignored.
 */
package com.selrofen.app.ui

import android.database.ContentObserver
import android.os.Handler
import com.selrofen.app.ui.viewmodel.AppViewModel

class AutoPlayContentObserver(handler: Handler?, private val fragment: OldSettingsFragment, private val model: AppViewModel) : ContentObserver(handler) {
    override fun onChange(selfChange: Boolean) {
        super.onChange(selfChange)
        if (model.isSdkReady) {
            fragment.updateGlanceStateOnSdk({ })
        }
    }
}
