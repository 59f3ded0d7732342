package glance.internal.content.sdk.beacons

import glance.internal.sdk.commons.util.SuspendStoreAdapter
import glance.sdk.feature_registry.FeatureFlag
import glance.sdk.feature_registry.FeatureRegistry

/**
 * Read the beacon processing feature flag.
 * @return the feature flag
 */
internal suspend fun SuspendStoreAdapter.readBeaconProcessingFlag(): FeatureFlag {
    // Resolves the FeatureRegistry through this adapter; execute calls this through the dispatcher
    // manager.
    val store = getStore<FeatureRegistry>()
    return store.beaconProcessingFlag
}
