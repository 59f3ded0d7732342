/*
 * Sends the switch state to the Glance API as update policy -1 when checked or 2 otherwise; if
 * Analytics is not initialized, it only logs an error.
 */
package com.selrofen.internet.viewmodel

import androidx.lifecycle.viewModelScope
import com.selrofen.internet.data.provider.PictorialProvider
import com.selrofen.internet.logging.DebugLog
import glance.sdk.Analytics
import kotlinx.coroutines.launch

internal fun SettingsViewModel.updateMobileUpdateStatus(isChecked: Boolean) {
    viewModelScope.launch {
        glanceApiService.run {
            if (Analytics.isInitialized()) {
                glanceApi.setUpdatePolicy(if (isChecked) -1 else 2)
            } else {
                DebugLog.e("Analytics is not initialized.")
            }
        }

        // Notify the switch URI only when the stored flag differs from the new state.
        if (isChecked != contentDataHandler.isMobileDataSupported()) {
            contentDataHandler.notifyUri(PictorialProvider.pictorialMobileDataSwitchUri)
        }
    }
}
