/*
 * Suspends to read the FeatureRegistry through the adapter and returns its widgetFlag236 feature
 * flag as the whole object.
 */
package com.selrofen.feed.domain.models.view

import glance.internal.sdk.commons.util.SuspendStoreAdapter
import glance.sdk.feature_registry.FeatureFlag
import glance.sdk.feature_registry.FeatureRegistry

internal suspend fun SuspendStoreAdapter<FeatureRegistry>.readWidgetFlag236(): FeatureFlag =
    read { it.widgetFlag236 }
