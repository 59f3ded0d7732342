package glance.internal.content.sdk.beacons

import glance.internal.sdk.commons.util.SuspendStoreAdapter
import glance.sdk.feature_registry.FeatureFlag
import glance.sdk.feature_registry.FeatureRegistry

/**
 * Read the beacon request feature flag.
 * @return the feature flag
 */
internal suspend fun SuspendStoreAdapter.readBeaconRequestFlag(): FeatureFlag {
    // Same registry lookup as readBeaconProcessingFlag, but returns the request flag instead.
    val store = getStore<FeatureRegistry>()
    return store.beaconRequestFlag
}
