/*
 * Reads the mobile ads config by casting the adapter's store to ContentConfigStore, which throws
 * if it is another type.
 */
package glance.mobile.ads.core

import glance.internal.sdk.commons.util.SuspendStoreAdapter
import glance.internal.sdk.config.ContentConfigStore
import glance.internal.sdk.config.mobileads.MobileAdsConfig

internal fun SuspendStoreAdapter<*>.readMobileAdsConfig(): MobileAdsConfig? {
    val contentConfigStore = (store as ContentConfigStore)
    return contentConfigStore.mobileAdsConfig
}
