package com.selrofen.home.domain

import glance.internal.sdk.commons.util.SuspendStoreAdapter
import glance.internal.sdk.config.ContentConfigStore

/**
 * Check if mobile ads are enabled from config store
 */
internal suspend fun readAdsEnabled(adapter: SuspendStoreAdapter): Boolean {
    // Throws ClassCastException unless the adapter's store is a ContentConfigStore.
    val contentConfigStore = adapter.store as ContentConfigStore
    return contentConfigStore.isMobileAdsEnabled()

}
