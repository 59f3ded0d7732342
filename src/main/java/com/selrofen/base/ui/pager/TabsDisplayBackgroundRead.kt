package com.selrofen.base.ui.pager

import glance.internal.sdk.commons.util.SuspendStoreAdapter
import glance.sdk.feature_registry.FeatureFlag
import glance.sdk.feature_registry.FeatureRegistry

/**
 * Reads the background refresh flag from the feature registry held by this adapter's store.
 */
internal suspend fun SuspendStoreAdapter.readBackgroundFlag(): FeatureFlag {
    // The store must be a FeatureRegistry; any other store makes this cast throw
    // ClassCastException.
    return (store as FeatureRegistry).isBackgroundRefreshEnable
}
