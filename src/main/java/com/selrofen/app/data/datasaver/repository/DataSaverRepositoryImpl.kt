package com.selrofen.app.data.datasaver.repository

import com.selrofen.app.domain.datasaver.repository.DataSaverRepository
import glance.sdk.GlanceSdk
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Every SDK call runs inside withContext(ioDispatcher), so callers may invoke these from the main
 * thread.
 */
class DataSaverRepositoryImpl @Inject constructor(
    private val ioDispatcher: CoroutineDispatcher
) : DataSaverRepository {

    companion object {
    }

    // Falls back to false when the SDK is not initialized or the call fails.
    override suspend fun isDataSaverEnabled(): Boolean = withContext(ioDispatcher) {
        safeGlanceSdkCall("DataSaverRepositoryImpl", false) { api ->
            (api as GlanceSdk).dataSaverApi.isDataSaverEnabled()
        }
    }

    override suspend fun setDataSaverMode(enabled: Boolean) {
        withContext(ioDispatcher) {
            // The result is discarded, so callers cannot tell whether the switch took effect.
            safeGlanceSdkCall("DataSaverRepositoryImpl", Unit) { api ->
                val sdk = api as GlanceSdk
                if (enabled) {
                    sdk.dataSaverApi.enable()
                } else {
                    sdk.dataSaverApi.disable()
                }
            }
        }
    }

    // Falls back to false when the SDK is not initialized or the call fails.
    override suspend fun isDataSaverFeatureEnabled(): Boolean = withContext(ioDispatcher) {
        // Reads the config feature flag, separate from the mode state checked in
        // isDataSaverEnabled.
        safeGlanceSdkCall("DataSaverRepositoryImpl", false) { api ->
            (api as GlanceSdk).dataSaverApi.isDataSaverConfigFeatureEnable()
        }
    }
}
