package com.selrofen.home.domain

import glance.internal.sdk.commons.util.SuspendStoreAdapter
import glance.sdk.feature_registry.FeatureFlag
import glance.sdk.feature_registry.FeatureRegistry

/**
 * Returns the registry's preFetchInVideoAdFlag object itself, not its value; a non-registry store
 * throws ClassCastException.
 */
internal suspend fun readPreFetchInVideoFlag(adapter: SuspendStoreAdapter): FeatureFlag {
    val registry = adapter.store as FeatureRegistry
    return registry.preFetchInVideoAdFlag
}
