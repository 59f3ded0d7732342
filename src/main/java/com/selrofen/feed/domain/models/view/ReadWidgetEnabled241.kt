/*
 * Suspends to read the FeatureRegistry through the adapter, takes its isWidgetEnabledFlag1 flag
 * and returns only that flag's isEnabled value as a Boolean.
 */
package com.selrofen.feed.domain.models.view

import glance.internal.sdk.commons.util.SuspendStoreAdapter
import glance.sdk.feature_registry.FeatureFlag
import glance.sdk.feature_registry.FeatureRegistry

internal suspend fun SuspendStoreAdapter<FeatureRegistry>.readWidgetEnabled241(): Boolean = read {
    val featureFlag241: FeatureFlag = it.isWidgetEnabledFlag1
    featureFlag241.isEnabled
}
