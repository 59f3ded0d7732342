/*
 * Calls GlanceApplication.initSdk the first time the registry reports initialized, removing itself
 * first so it fires once.
 */
package com.selrofen.app

import androidx.lifecycle.Observer
import glance.sdk.GlanceSdkRegistry

class SdkReadyObserver(private val application: GlanceApplication) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (value) {

            GlanceSdkRegistry.getInitializedState().removeObserver(this)
            application.initSdk()
        }
    }
}
