/*
 * Reads and changes the Glance SDK's battery saver state, switching to the injected IO dispatcher
 * before every call. Each method first checks that the SDK is initialized and then casts its api
 * to GlanceApiImpl. When the SDK is not ready, reads return false and the setter does nothing.
 * Exceptions are logged under TAG and turned into false or a no-op rather than thrown.
 */
package com.selrofen.app.data.battery.repository

import com.selrofen.app.domain.battery.repository.BatterySaverRepository
import com.selrofen.utils.Logger
import glance.internal.sdk.commons.util.TaskRunner
import glance.sdk.BatterySaverModeTask
import glance.sdk.GlanceApiImpl
import glance.sdk.GlanceSdk
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import javax.inject.Inject

/**
 * Every method runs its SDK access inside withContext on this dispatcher.
 */
class BatterySaverRepositoryImpl @Inject constructor(
    private val ioDispatcher: CoroutineDispatcher
) : BatterySaverRepository {
    
    override suspend fun isBatterySaverEnabled(): Boolean = withContext(ioDispatcher) {
        try {
            // If the api is not a GlanceApiImpl, the cast throws ClassCastException, which the
            // catch below turns into false.
            if (GlanceSdk.isInitialized()) {
                (GlanceSdk.api() as GlanceApiImpl).batteryApi.batteryUserState
            } else {
                false
            }
        } catch (e: Exception) {
            Logger.error(TAG, "safeGlanceSdkCall failed: ${e.message}", e)
            false
        }
    }
        
    /**
     * Returns Unit in every case, so the caller cannot tell whether the mode actually changed.
     */
    override suspend fun setBatterySaverMode(enabled: Boolean): Unit = withContext(ioDispatcher) {
        try {
            if (GlanceSdk.isInitialized()) {
                val api = GlanceSdk.api() as GlanceApiImpl
                // The change is handed to BatterySaverModeTask, and no result from it is passed
                // back.
                TaskRunner.run(BatterySaverModeTask(api, enabled))
            } else {
                // Before the SDK is initialized the request is dropped without any log.
                Unit
            }
        } catch (e: Exception) {
            // The failure is only logged, and the suspend call completes normally.
            Logger.error(TAG, "safeGlanceSdkCall failed: ${e.message}", e)
        }
    }
    
    /**
     * This checks whether the feature is enabled, which is separate from the user's on/off state
     * read by isBatterySaverEnabled.
     */
    override suspend fun isBatterySaverFeatureEnable(): Boolean = withContext(ioDispatcher) {
        try {
            if (GlanceSdk.isInitialized()) {
                (GlanceSdk.api() as GlanceApiImpl).batteryApi.isBatteryFeatureEnable
            } else {
                false
            }
        } catch (e: Exception) {
            Logger.error(TAG, "safeGlanceSdkCall failed: ${e.message}", e)
            false
        }
    }

    companion object {
        private const val TAG = "BatterySaverRepositoryImpl"
    }
}
