/*
 * Suspends to read the FeatureRegistry through the adapter and returns its isWidgetEnabledFlag240
 * flag object itself, not a Boolean.
 */
package com.selrofen.feed.domain.models.view

import glance.internal.sdk.commons.util.SuspendStoreAdapter
import glance.sdk.feature_registry.FeatureFlag
import glance.sdk.feature_registry.FeatureRegistry

internal suspend fun SuspendStoreAdapter<FeatureRegistry>.readWidgetFlag240(): FeatureFlag =
    read { it.isWidgetEnabledFlag240 }
