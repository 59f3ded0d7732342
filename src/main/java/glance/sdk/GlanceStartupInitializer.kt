/*
 * Runs at app startup through androidx Startup. Off the main thread, it opens the analytics Room
 * database and registers a default feature registry under the key glance_ui_sdk, unless one is
 * already there. create returns at once while the work continues in a detached IO coroutine.
 */
package glance.sdk

import android.content.Context
import androidx.collection.i0
import androidx.startup.Initializer
import glance.internal.sdk.commons.Logger
import glance.internal.sdk.transport.rest.analytics.AnalyticsRoomDatabase
import glance.sdk.feature_registry.FeatureRegistryInstances
import glance.sdk.feature_registry.InMemoryFeatureFlagStorage
import glance.sdk.feature_registry.RemoteConfigStorage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Androidx Startup initializer that pre-warms SDK components in the background
 * during app startup.
 */
internal class GlanceStartupInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        // The new scope with a SupervisorJob is not kept anywhere, so the coroutine outlives
        // create and nothing waits on it.
        CoroutineScope(Dispatchers.IO + SupervisorJob()).launch {
            try {
                // Initialize the analytics Room database
                AnalyticsRoomDatabase.initialize(context)
                
                // Create and register the default feature registry if not present yet
                val applicationContext = context.applicationContext
                val instances = FeatureRegistryInstances.instances
                // A registry already under this key is kept and not replaced.
                if (instances.containsKey("glance_ui_sdk")) {
                    return@launch
                }
                
                val inMemoryStorage = InMemoryFeatureFlagStorage(false)
                val remoteConfigStorage = RemoteConfigStorage(RemoteConfigStorage.Builder().config)
                // Builds the default feature registry from the storages
                val newRegistry = i0.c(inMemoryStorage, applicationContext, remoteConfigStorage)
                // putIfAbsent keeps whichever holder arrived first if the key was registered after
                // the check above.
                instances.putIfAbsent(
                    "glance_ui_sdk",
                    FeatureRegistryInstances.FeatureRegistryHolder(newRegistry, remoteConfigStorage)
                )
            } catch (e: Exception) {
                Logger.error(e, "GlanceStartupInitializer: Failed to pre-warm SDK components")
            }
        }
    }
    
    /**
     * No other initializer has to run before this one.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
