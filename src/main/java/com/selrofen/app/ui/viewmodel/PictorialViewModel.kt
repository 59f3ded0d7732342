/*
 * Exposes a saved-state-backed flag and decides from two shared-preference values whether an SAU
 * update popup is due; the timestamp is read on the IO dispatcher, so callers must be in a
 * coroutine.
 */
package com.selrofen.app.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.selrofen.data.helper.AppStoreHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PictorialViewModel(val savedStateHandle: SavedStateHandle) : ViewModel() {
    val appConfigStore by lazy { AppStoreHolder.getStore() }

    // Backed by the saved state, starts as false
    val isSauUpdateShown = savedStateHandle.getLiveData("isResumed", false)

    /**
     * True only when the feature flag is on and the stored timestamp is over four hours old. The
     * timestamp is read only when the flag is true; a missing value counts as 0, so the check
     * passes.
     */
    suspend fun shouldShowSAUUpdate(): Boolean {
        // 14400000 ms = 4 hours since the last SAU popup
        return appConfigStore?.sharedPreferences?.getBoolean("glance.sau.feature.realmecoloros", false) == true
            && System.currentTimeMillis() - withContext(Dispatchers.IO) {
            appConfigStore?.sharedPreferences?.getLong("glance.last.sau.timestamp", 0L) ?: 0L
        } > 14400000L
    }
}
