package com.selrofen.home.data.repository

import glance.internal.sdk.commons.util.SuspendStoreAdapter
import glance.sdk.feature_registry.FeatureFlag
import glance.sdk.feature_registry.FeatureRegistry

/** Reads the bottom-tab configuration from the feature store. */
internal class BottomTabConfigRepositoryImpl(
    private val storeAdapter: SuspendStoreAdapter<FeatureRegistry>
) {

    /** Returns the CTA from the bottom-tab config; none without a tab id. */
    suspend fun getCta(tabId: String?): String? {
        val config = getBottomTabConfig()
        // The id only gates the result: any non-null id yields the same config string, and the
        // store is read even when the id is null.
        return tabId?.let { config.stringValue() }
    }

    suspend fun getBottomTabConfig(): FeatureFlag =
        storeAdapter.read { bottomTabConfig }
}
