/*
 * Reads and writes the child-lock state held by the Glance SDK's parental control, running every
 * call on the injected IO dispatcher. Each method first checks GlanceSdk.isInitialized, then casts
 * the SDK api to GlanceSdkApiImpl to reach parentalControl. Exceptions are logged and swallowed,
 * so the setter just does nothing and the two readers return false. Writing the state also posts a
 * FocusWrapper with the same flag on RxBus for listeners.
 */
package com.selrofen.app.data.parentalcontrol.repository

import com.selrofen.app.domain.parentalcontrol.repository.ChildLockRepository
import com.selrofen.utils.Logger
import glance.internal.sdk.commons.util.RxBus
import glance.sdk.FocusWrapper
import glance.sdk.GlanceSdk
import glance.sdk.GlanceSdkApiImpl
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class ChildLockRepositoryImpl @Inject constructor(private val ioDispatcher: CoroutineDispatcher) :
    ChildLockRepository {

    override suspend fun setChildLockEnable(enabled: Boolean) {
        withContext(ioDispatcher) {
            try {
                // SDK calls are skipped until the SDK is initialized
                if (GlanceSdk.isInitialized()) {
                    val api = GlanceSdk.api()
                    if (enabled) {
                        (api as GlanceSdkApiImpl).parentalControl.setChildLockUserState(true)
                        RxBus.trigger(FocusWrapper(true))
                    } else {
                        (api as GlanceSdkApiImpl).parentalControl.setChildLockUserState(false)
                        RxBus.trigger(FocusWrapper(false))
                    }
                }
            } catch (e: Exception) {
                Logger.logException(TAG, "safeGlanceSdkCall failed: ${e.message}", e)
            }
        }
    }

    override suspend fun isChildLockFeatureEnabled(): Boolean {
        return withContext(ioDispatcher) {
            // Stays false when the SDK isn't initialized or the call throws, so callers can't tell
            // a failure from a disabled feature.
            var isEnable = false
            try {
                if (GlanceSdk.isInitialized()) {
                    val api = GlanceSdk.api()
                    isEnable = (api as GlanceSdkApiImpl).parentalControl.isChildLockFeatureEnable()
                }
            } catch (e: Exception) {
                Logger.logException(TAG, "safeGlanceSdkCall failed: ${e.message}", e)
            }
            return@withContext isEnable
        }
    }

    override suspend fun isChildLockEnabled(): Boolean {
        return withContext(ioDispatcher) {
            var isEnable = false
            try {
                if (GlanceSdk.isInitialized()) {
                    val api = GlanceSdk.api()
                    // Reads the flag that setChildLockEnable writes, unlike
                    // isChildLockFeatureEnabled, which asks whether the feature itself is on.
                    isEnable = (api as GlanceSdkApiImpl).parentalControl.childLockUserState
                }
            } catch (e: Exception) {
                Logger.logException(TAG, "safeGlanceSdkCall failed: ${e.message}", e)
            }
            return@withContext isEnable
        }
    }

    companion object {
        private const val TAG = "ChildLockRepositoryImpl"
    }
}
