/*
 * Decides whether the SAU update popup may show by comparing the current time with a timestamp
 * read on the IO dispatcher from AppConfigStore's shared preferences; isResumed is held in the
 * SavedStateHandle.
 */
package com.selrofen.internet.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.selrofen.internet.data.PictorialDataHelper
import com.selrofen.internet.data.config.AppConfigStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PictorialViewModel(private val savedStateHandle: SavedStateHandle) : ViewModel() {
    private val appConfigStore: AppConfigStore? by lazy { PictorialDataHelper.getInstance() }
    val isResumed: LiveData<Boolean> = savedStateHandle.getLiveData(
        ACTIVITY_RESUMED,
        false
    )

    companion object {
        private const val ACTIVITY_RESUMED = "isResumed"
        private const val GLANCE_LAST_SAU_TIMESTAMP_KEY = "glance.last.sau.timestamp"
        // 12 h × 60 min × 60 s × 1000 ms = 43,200,000.
        private const val GLANCE_12_HOURS_MILLI = 43200000L
    }


    suspend fun shouldShowSAUUpdate(): Boolean {
        val currentTime = System.currentTimeMillis()
        // The check is strictly greater, so exactly 12 hours after the stored time it still
        // returns false.
        return currentTime - getLastSAUUpdatePopupTimeStamp() > GLANCE_12_HOURS_MILLI
    }

    private suspend fun getLastSAUUpdatePopupTimeStamp(): Long = withContext(Dispatchers.IO) {
        // A missing key, missing preferences or a null store all yield 0, which lets the popup
        // show.
        appConfigStore?.sharedPreferences?.getLong(GLANCE_LAST_SAU_TIMESTAMP_KEY, 0L) ?: 0L
    }
}
