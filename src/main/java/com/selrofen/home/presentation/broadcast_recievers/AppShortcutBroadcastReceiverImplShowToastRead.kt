package com.selrofen.home.presentation.broadcast_recievers

import glance.internal.sdk.commons.util.SuspendStoreAdapter
import glance.sdk.feature_registry.FeatureRegistry

/**
 * Fetches the store on every call and returns its feature flag value.
 */
private suspend fun SuspendStoreAdapter<FeatureRegistry>.readFeatureFlagValue(): String {
    return getStore().featureFlag.featureFlagValue()
}
